/*
 * Holds the message keys for framework errors and statuses, along with the resource bundle base
 * name that resolves them. AbstractLogic returns BASE_NAME by default when it builds a
 * UIException. The keys array gathers every key constant declared here.
 */
package com.garderen.ui.core.l10n;

/**
 * Resource keys for framework messages.
 */
public class FrameworkResource {

    /**
     * Equals this class's fully qualified name.
     */
    public static final String BASE_NAME = "com.garderen.ui.core.l10n.FrameworkResource";

    // Private constructor forbids instantiation of this class.
    private FrameworkResource() {}

    /**
     * Each value is a dotted key that the resource bundle must define, so renaming a value here
     * also means renaming the bundle entry.
     */
    public static final String UNKNOWN_ACTION = "unknown.action";
    public static final String NOT_AUTHORIZED = "not.authorized";
    public static final String SOAP_REQUEST_FAILURE = "soap.request.failure";
    public static final String LOGIN_STATUS_AUTHORIZATION_LOGOUT = "login.status.authorization.logout";
    public static final String NO_RESPONSE_TRANSPORT = "no.response.transport";
    public static final String FILE_IO_FAILURE = "file.io.failure";
    public static final String TEXT_OUTPUT_FAILURE = "text.output.failure";
    public static final String WRITE_OUTPUT_FAILURE = "write.output.failure";
    public static final String XML_RPC_REQUEST_FAILURE = "xml.rpc.request.failure";
    public static final String INVOKE_METHOD_FAILURE = "invoke.method.failure";
    public static final String FLUSH_PREFS_FAILURE = "flush.prefs.failure";
    public static final String REQUEST_DECODE_FAILURE = "request.decode.failure";
    public static final String UNEXPECTED_FAILURE = "unexpected.failure";
    public static final String JSON_PARSE_FAILURE = "json.parse.failure";
    public static final String TEMPLATE_OUTPUT_FAILURE = "template.output.failure";
    public static final String RETRIEVE_PREFS_FAILURE = "retrieve.prefs.failure";
    public static final String JSON_OUTPUT_FAILURE = "json.output.failure";
    public static final String INVALID_REQUEST_FAILURE = "invalid.request.failure";
    public static final String XML_OUTPUT_FAILURE = "xml.output.failure";
    public static final String XML_PARSE_FAILURE = "xml.parse.failure";
    public static final String FILE_FIND_FAILURE = "file.find.failure";

    
    /**
     * These two keys sit apart from the failure keys above, but they are still listed in keys
     * below.
     */
    public static final String LOGIN_STATUS_ERROR = "login.status.error";
    public static final String NO_REQUEST_TRANSPORT = "no.request.transport";
    
    /**
     * Lists every key constant in declaration order. A new key must be added here as well, or
     * anything that iterates keys will miss it.
     */
    public static final String[] keys = {
        UNKNOWN_ACTION,
        NOT_AUTHORIZED,
        SOAP_REQUEST_FAILURE,
        LOGIN_STATUS_AUTHORIZATION_LOGOUT,
        NO_RESPONSE_TRANSPORT,
        FILE_IO_FAILURE,
        TEXT_OUTPUT_FAILURE,
        WRITE_OUTPUT_FAILURE,
        XML_RPC_REQUEST_FAILURE,
        INVOKE_METHOD_FAILURE,
        FLUSH_PREFS_FAILURE,
        REQUEST_DECODE_FAILURE,
        UNEXPECTED_FAILURE,
        JSON_PARSE_FAILURE,
        TEMPLATE_OUTPUT_FAILURE,
        RETRIEVE_PREFS_FAILURE,
        JSON_OUTPUT_FAILURE,
        INVALID_REQUEST_FAILURE,
        XML_OUTPUT_FAILURE,
        XML_PARSE_FAILURE,
        FILE_FIND_FAILURE,
        
        LOGIN_STATUS_ERROR,
        NO_REQUEST_TRANSPORT
    };

}
