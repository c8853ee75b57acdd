/*
 * Base for the stored models: a row id, a timestamp taken when the object is built, and a weight
 * taken from its type, plus a helper that rounds lengths up to 512-unit blocks.
 */
package com.norvavo.android.model;

import com.norvavo.android.util.Common;

public abstract class BaseModel {
    public enum Type {
        BUG("PROBLEM", 50), CONDITION("CONDITION",1), CRASH("CRASH",0),  FEEDBACK("FEEDBACK",50), ATTACHMENT("ATTACHMENT",0),
        LOG("DEBUG",1), SESSION("SESSION",0), PACKET("PACKET",0);

        String label;
        long weight;

        public String getLabel(){
            return label;
        }

        Type(String label, long weight){
            this.label = label;
            this.weight = weight;
        }

        /**
         * Matches the enum name case-insensitively, not the label, and falls back to BUG for null
         * or unknown input, so "debug" yields BUG, not LOG.
         */
        public static Type fromString(String value) {
            if (value != null) {
                for (Type messageType : values()) {
                    if (value.equalsIgnoreCase(messageType.name())) {
                        return messageType;
                    }
                }
            }
            return BUG;
        }

        public long getWeight(){
            return weight;
        }
    }

    long rowId;
    long timestamp = Common.getCurrentTimestamp();

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId){
        this.rowId = rowId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract Type getModelType();

    public long getWeight(){
        return getModelType().getWeight();
    }

    /**
     * Rounds up: 1024 gives 2 units, 1025 gives 3, and 0 gives 0.
     */
    long fromLenToUnits(long len){
        long units = len / 512;
        long reminder = len % 512 == 0 ? 0: 1;
        return units + reminder;
    }

}
