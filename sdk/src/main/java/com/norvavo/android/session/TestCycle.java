package com.norvavo.android.session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A test cycle the tester works in. Ids above 0 are real cycles; the session stores -1 while no
 * cycle is chosen.
 */
public class TestCycle {

    private final long id;
    private final String name;

    public TestCycle(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return id > 0;
    }

    /**
     * Reads the "ut_test_cycles" array of a login response, elements {"id": 17, "name": "..."}.
     * A missing array gives an empty list; elements that are not objects are skipped.
     */
    public static List<TestCycle> fromJsonArray(JSONArray jsonArray) {
        List<TestCycle> testCycles = new ArrayList<TestCycle>();
        if (jsonArray == null) {
            return testCycles;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                testCycles.add(new TestCycle(jsonObject.optLong("id"), jsonObject.optString("name")));
            }
        }
        return testCycles;
    }
}
