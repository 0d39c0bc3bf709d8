/*
 * Stand-in for the content server's object editor logic (com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic).
 * The host program can't be had here.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;

public class ObjectEditorLogic {
    /** Replaces the object's rows of the relation with the given rows. */
    public static void setRelations(IAttributedObject object, RelationData relation, AttributedObject[] rows) throws ASException {
        if (!(object instanceof IRelatedAttribute)) {
            throw new ASException("The object has no relations: " + relation.getName());
        }
        ((IRelatedAttribute) object).setRelations(relation.getName(), rows);
    }
}
