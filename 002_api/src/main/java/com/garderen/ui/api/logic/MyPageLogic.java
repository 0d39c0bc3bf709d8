package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/** This interface provides method signatures for push and retrieve MyPage configuration REST API
 */
public interface MyPageLogic {

  /**
   * Takes no arguments. Each entry in the result is a map with string keys.
   */
  public List<Map<String, Object>> list() throws UIException;
    
}
