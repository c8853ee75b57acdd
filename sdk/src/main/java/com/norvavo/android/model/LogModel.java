/*
 * Log entry with a tag, message, level and debug info. Its weight is sized by content instead of
 * the fixed per-type value.
 */
package com.norvavo.android.model;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.protocol.Protocol;

public class LogModel extends BaseModel {
    String tag;
    String message;
    DebugInfo debugInfo;
    Protocol.MC.LogLevel level;

    @Override
    public Type getModelType() {
        return Type.LOG;
    }

    public void setLevel(String level){
        this.level = Protocol.MC.LogLevel.fromString(level);
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public void setDebugInfo(DebugInfo debugInfo){
        this.debugInfo = debugInfo;
    }

    public void setDebugInfo(String debugInfoStr){
        this.debugInfo = DebugInfo.fromJsonString(debugInfoStr);
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Protocol.MC.LogLevel getLevel() {
        return level;
    }

    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    /**
     * Requires the level to be set.
     */
    public String getLevelStr(){
        return level.name();
    }

    /**
     * Sums the tag, message and debug-info lengths and converts the total to 512-unit blocks:
     * 300+200+100 = 600 gives 2. All three fields must be set.
     */
    @Override
    public long getWeight() {
        long len = tag.length() + message.length() + debugInfo.getLength();
        return fromLenToUnits(len);
    }
}
