package com.norvavo.android.conditions;

import com.norvavo.android.protocol.JsonModel;

import org.json.JSONObject;

/**
 * Is a model that represents a condition or an event.
 */
public interface ConditionModel extends JsonModel {

    /**
     * The condition model instance that in fact does nothing.
     */
    ConditionModel NULL_MODEL = new ConditionModel() {
        // Does nothing, so it can stand in wherever a condition is required but none is present.
        @Override
        public void acquire() {
        }

        @Override
        public JSONObject toJson() {
            // Returns the inherited NULL constant rather than building a new JSON object.
            return NULL;
        }
    };

    /**
     * Acquires the data for the model.
     * If the condition model is represents as an event
     * then this is the place where the data for the event should be determined.
     */
    void acquire();
}
