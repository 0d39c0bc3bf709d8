package com.garderen.ui.core.action;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to encapsulate an action delegate
 * object in the {@link Method} object.
 * An action delegate should include a set of methods
 * for performing various operations for the parent action.
 * A method should have the following signature:
 * <code>public void doPerfrom(
 *   Request request,
 *   Method method,
 *   Map data
 * ) throws UIException;</code>
 *
 */
public class MethodDelegate {
	/**
	 * Log4j context logger instance.
	 */
	protected final ContextLogger log = ContextLogger.getLogger(this
			.getClass());

	/**
	 * The name of the setting that identifies the default delegate.
	 */
	public static final String DEFAULT_DELEGATE = "com.garderen.ui.core.action.delegate.default"; //$NON-NLS-1$

	/**
	 * The delegate object used for performing
	 * operations for the parent Action Form.
	 */
	protected Object delegate = null;

	/**
	 * A map of delegate methods, keyed by method name.
	 */
	protected Map<String, java.lang.reflect.Method> methodMap = null;

	/**
	 * The default constructor.
	 */
	@SuppressWarnings("unused")
	private MethodDelegate() {
		// No code required.
	}

	/**
	 * This constructor sets up the desired delegate for the parent
	 * Action Form and creates a map to all of the class' methods that
	 * are classified as Action Form methods.
	 *
	 * @param delegate The instantiated object instance defined to provide
	 * the methods necessary for the given Action Form.
	 */
	public MethodDelegate(Object delegate) {
		this.delegate = delegate;
		this.createMethodMap();
	}

	/**
	 * This method attempts to identify whether
	 * or not the parent object instance is capable of processing
	 * the given method and, if so, allows it the opportunity
	 * to process that request.
	 *
	 * @param method The method action being requested by the output
	 * page; this is derived from the method action name.
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>input</code> method, this object will
	 * already have been populated based on user input to a form.
	 * @param data The response data map passed to the invoked method.
	 * @return Returns <code>true</code> if a matching method was found
	 * and invoked; otherwise returns <code>false</code>.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public boolean invokeMethod(
			String method,
			Request request,
			Method action,
			Map<String, Object> data) throws UIException {
		java.lang.reflect.Method javaMethod = null;
		javaMethod = this.methodMap.get(method);
		if (null == javaMethod) {
			// No method found, returning.
			return false;
		} // if()

		if (this.log.isTraceEnabled()) {
			this.log.trace( //
					"Invoking method: " + method); //$NON-NLS-1$
		} // if()

		// Construct the parameter array.
		Object[] params = new Object[] { //
		request, //
				action, //
				data //
		};

		// Invoke the method.
		try {
			javaMethod.invoke(this.delegate, params);
			return true;

		} catch (InvocationTargetException e) {
			// Was this a UI exception?
			if (UIException.class.isInstance(e.getCause())) {
				throw UIException.class.cast(e.getCause());
			} // if()

			// In all other cases, throw as general failure.
			if (this.log.isErrorEnabled()) {
				this.log.error("Unexpected error while invoking method: " //$NON-NLS-1$
						+ method, e);
			} // if()
			throw UIException.create(
					"com.garderen.ui.core.l10n.FrameworkResource", //$NON-NLS-1$
					request.getLocale(), //
					"invoke.method.failure", //$NON-NLS-1$
					method, e);

		} catch (IllegalAccessException e) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Unexpected error while invoking method: " //$NON-NLS-1$
						+ method, e);
			} // if()
			throw UIException.create(
					"com.garderen.ui.core.l10n.FrameworkResource", //$NON-NLS-1$
					request.getLocale(), //
					"invoke.method.failure", //$NON-NLS-1$
					method, e);

		} // try/catch()
	}// invokeMethod()

	/**
	 * This method creates a map of all Action Form methodMap.
	 */
	protected void createMethodMap() {
		this.methodMap = new HashMap<String, java.lang.reflect.Method>();
		java.lang.reflect.Method[] methods;
		methods = this.delegate.getClass().getMethods();
		for (java.lang.reflect.Method method : methods) {
			if (isMethod(method)) {
				if (this.log.isTraceEnabled()) {
					this.log.trace( //
							"Found method: " + method.getName()); //$NON-NLS-1$
				} // if()
				this.methodMap.put(method.getName(), method);
			} // if()
		} // for()
	}// createMethodMap()

	/**
	 * This method determines if the given method conforms to the format
	 * required for Action Form methodMap. The required identification
	 * includes that the method return a type of <code>void</code>,
	 * has a method signature of <code>(Request, Method, Map)</code>,
	 * and throws a single exception of type <code>UIException</code>.
	 *
	 * @param method The candidate Java method object.
	 * @return Returns <code>true</code> if this is an Action Form method;
	 * otherwise return <code>false</code>.
	 */
	protected static boolean isMethod(java.lang.reflect.Method method) {
		// Must be void.
		Class<?> returnType = method.getReturnType();
		if (!Void.TYPE.equals(returnType)) {
			return false;
		} // if()

		// Must be exact parameter signature.
		Class<?>[] parameterTypes = method.getParameterTypes();
		if ((3 != parameterTypes.length) //
				|| !Request.class.equals(parameterTypes[0]) //
				|| !Method.class.equals(parameterTypes[1]) //
				|| !Map.class.equals(parameterTypes[2])) { //
			return false;
		} // if()

		// Must throw a single exception of type UIException.
		Class<?>[] exceptionTypes = method.getExceptionTypes();
		if ((1 != exceptionTypes.length) //
				|| !UIException.class.equals(exceptionTypes[0])) { //
			return false;
		} // if()

		// If we got this far, the match is complete.
		return true;
	}// isMethod()

}// MethodDelegate
