/*
 * Part of the stand-in for the content server's workflow services (no class of the client API): the
 * parameters a workflow definition or activity program declares, read from its stored description
 * (name, type, description, default, required). The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;

class ProcessDataInfo implements IProcessDataInfo {
    private final JSONArray parameters;

    ProcessDataInfo(JSONArray parameters) {
        this.parameters = parameters == null ? new JSONArray() : parameters;
    }

    public Object getDefault(String name) throws CMSException {
        return parameter(name).opt("default");
    }

    public String getDescription(String name) throws CMSException {
        return parameter(name).optString("description", null);
    }

    public String[] getNames() throws CMSException {
        String[] names = new String[parameters.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = parameters.getJSONObject(i).getString("name");
        }
        return names;
    }

    public WfDataType getType(String name) throws CMSException {
        return WfDataType.forName(parameter(name).optString("type", null));
    }

    public boolean isRequired(String name) throws CMSException {
        return parameter(name).optBoolean("required");
    }

    public int size() throws CMSException {
        return parameters.length();
    }

    private JSONObject parameter(String name) throws CMSException {
        for (int i = 0; i < parameters.length(); i++) {
            if (parameters.getJSONObject(i).getString("name").equals(name)) {
                return parameters.getJSONObject(i);
            }
        }
        throw new CMSException("No parameter " + name);
    }
}
