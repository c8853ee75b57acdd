/*
 * Bug report model with a title, an ordered list of reproduction steps, actual and expected
 * results and a severity, plus the attachments handled by the parent. Steps can be edited by
 * index, rendered as a JSON array or as a numbered text block, and loaded from a JSON string.
 * Clone gives independent step and attachment lists but shares the attachment objects themselves.
 */
package com.norvavo.android.model;

import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.protocol.model.Severity;
import com.norvavo.android.util.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BugModel extends AbstractAttachmentModel implements Cloneable {

    String title = "";

    List<String> actionPerformed = new ArrayList<>();

    String actualResult = "";

    String expectedResult = "";

    /**
     * Starts at Severity.getDefault(), while clear() sets LOW.
     */
    Severity severity= Severity.getDefault();

    @Override
    public Type getModelType() {
        return Type.BUG;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void clear() {
        super.clear();
        title = "";
        actionPerformed.clear();
        actualResult = "";
        expectedResult = "";
        severity = Severity.LOW;
        clearAttachments();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Drops steps that Strings.isEmptyString reports as empty, using the iterator so removal
     * during traversal is allowed.
     */
    public void cleanupEmptyActionsPerformed(){
        Iterator<String> i = actionPerformed.iterator();
        while (i.hasNext()){
            String step= i.next();
            if (Strings.isEmptyString(step)){
                i.remove();
            }
        }
    }

    public JSONArray getActions(){
        JSONArray jsonArray = new JSONArray();
        for (String s : this.actionPerformed){
            jsonArray.put(s);
        }
        return jsonArray;
    }

    /**
     * Numbers from 1. Steps "open" and "tap" give "1. open\n2. tap"; the final trim removes the
     * trailing newline and any whitespace at either end.
     */
    public String getActionsStr(){
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<this.actionPerformed.size();i++){
            sb.append(i+1).append(". ").append(this.actionPerformed.get(i)).append("\n");
        }
        return sb.toString().trim();
    }

    public int getActionsCount(){
        return this.actionPerformed.size();
    }

    /**
     * Position must lie in 0..size-1 for get, set and remove, and in 0..size for the indexed add,
     * otherwise the list throws.
     */
    public String getAction(int position){
        return this.actionPerformed.get(position);
    }

    public void addAction(int position, String value){
        this.actionPerformed.add(position, value);
    }

    public String getActualResult() {
        return actualResult;
    }

    public void setActualResult(String actualResult) {
        this.actualResult = actualResult;
    }

    public String getExpectedResult() {
        return expectedResult;
    }

    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public void setSeverity(String severityStr) {
        this.severity = Severity.fromString(severityStr);
    }

    public void addAction(String action) {
        actionPerformed.add(action);
    }

    public void setAction(int position, String value){
        actionPerformed.set(position, value);
    }

    public void removeAction(int position){
        actionPerformed.remove(position);
    }

    public void clearActions(){
        actionPerformed.clear();
    }

    @Override
    protected Protocol.MC.MessageType getAttachmentIssueType() {
        return Protocol.MC.MessageType.PROBLEM;
    }

    @Override
    public Object clone(){
        try {
            // super.clone copies fields shallowly, so both lists are replaced to keep edits on the
            // copy from reaching this model.
            BugModel f = (BugModel) super.clone();
            f.actionPerformed = new ArrayList<String>(actionPerformed);
            f.attachments = new ArrayList<>(attachments);
            return f;
        } catch (CloneNotSupportedException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends to the existing steps rather than replacing them. A JSONException is swallowed, and
     * any steps added before it stay.
     */
    public void setActions(String json){
        try{
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0; i<jsonArray.length(); i++){
                actionPerformed.add(jsonArray.getString(i));
            }
        }catch (JSONException ex){}
    }

    @Override
    public boolean isBelowLimit() {
        return getAttachmentsCount() < ATTACHMENTS_LIMIT;
    }

    /**
     * Returns the live list, so a caller's changes affect this model.
     */
    public List<String> getActionPerformed() {
        return actionPerformed;
    }
}
