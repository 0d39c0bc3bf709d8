/*
 * Declares the contract for processes ("instant jobs"): listing, loading, cancelling and existence
 * checks by string id, with results as maps, plus string keys for the date, overdue, priority and
 * state attributes.
 */
package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/** This interface provides method signatures for interacting with "instant jobs" etc.
 */
public interface ProcessLogic {
	public static final String COMPLETED_DATE_ATTRIBUTE = "completedDate";
	public static final String DUE_DATE_ATTRIBUTE 		= "dueDate";
	public static final String START_DATE_ATTRIBUTE 	= "startDate";
	public static final String OVER_DUE_ATTRIBUTE 		= "overDue";
	public static final String PRIORITY_ATTRIBUTE 		= "priority";
	public static final String STATE_ATTRIBUTE 			= "state";
  
  public List<Map<String,Object>> list(String id, boolean includeAll) throws UIException;
  
  public Map<String,Object> load(String id) throws UIException;
	
  /**
   * Cancels several processes in one call, with the ids given as an array.
   */
  public List<Map<String,Object>> cancel(String[] ids) throws UIException;
  
  public boolean exists(String id) throws UIException; 

}
