/*
 * Defines the string keys for workflow data type names as ten compile-time constants, along with a
 * base name and a keys array listing each of the ten in declaration order. The class holds no
 * state and cannot be instantiated.
 */
package com.garderen.ui.vcm.l10n;

/**
 * WorkflowResource class
 */
public class WorkflowResource

{
    public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.WorkflowResource";

    // Resource keys for the available data types.
    public final static String STRING_TYPE                                = "string.type";
    public final static String GROUP_TYPE                                 = "group.type";
    public final static String DATETIME_TYPE                              = "datetime.type";
    public final static String INTEGER_TYPE                               = "integer.type";
    public final static String USER_TYPE                                  = "user.type";
    public final static String USERCRED_TYPE                              = "usercred.type";
    public final static String FLOAT_TYPE                                 = "float.type";
    public final static String ROLE_TYPE                                  = "role.type";
    public final static String BOOLEAN_TYPE                               = "boolean.type";
    public final static String NULL_TYPE                                  = "null.type";
    
    // Private constructor to prevent object construction.
    private WorkflowResource()
    {
    }


    /**
     * Lists the ten type keys in declaration order and leaves out BASE_NAME, so a new type key has
     * to be declared as a constant and also added here.
     */
    public final static String[] keys =	{
        STRING_TYPE,
        GROUP_TYPE,
        DATETIME_TYPE,
        INTEGER_TYPE,
        USER_TYPE,
        USERCRED_TYPE,
        FLOAT_TYPE,
        ROLE_TYPE,
        BOOLEAN_TYPE,
        NULL_TYPE
    };
}
