/*
 * Orders maps by the value each holds under one chosen key, as when sorting row-like maps by a
 * column. The constructor fixes the key and direction. compare reads both values, swaps them for
 * descending order, handles nulls, and then picks a comparison by the values' runtime types.
 */
package com.garderen.ui.api.util;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

/**
 * Comparator utility class
 * 
 */
public class ComparatorUtil implements Comparator<Map<String, Object>>, Serializable {

  private static final long       serialVersionUID = -4860869360515572217L;
  protected String                orderingColumn;
  protected boolean               isDescending;

  public ComparatorUtil(String orderingColumn, boolean isDescending) {
    this.orderingColumn = orderingColumn;
    this.isDescending = isDescending;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  public int compare(Map<String, Object> m1, Map<String, Object> m2) {
    int returnValue = -1;
    Object o1Value = m1.get(orderingColumn);
    Object o2Value = m2.get(orderingColumn);

    // Swapping the operands instead of negating the result reverses the order, and it also moves
    // null values from first to last.
    if (true == isDescending) {
      Object temp = o1Value;
      o1Value = o2Value;
      o2Value = temp;

    }

    // Only null is tested here. Non-null values of the same comparable type are compared directly;
    // values of different types are ordered by their class name.
    if (o1Value == null && o2Value == null) {
      return 0;
    } else if (o1Value == null) {
      // Only the sign matters, so in ascending order a null sorts before any non-null value.
      return Integer.MIN_VALUE;
    } else if (o2Value == null) {
      return Integer.MAX_VALUE;
    }
    if (o1Value instanceof String && o2Value instanceof String) {
      returnValue = ((String) o1Value).compareTo((String) o2Value);
    } else if (o1Value instanceof Integer && o2Value instanceof Integer) {
      returnValue = ((Integer) o1Value).compareTo((Integer) o2Value);
    } else if (o1Value instanceof Date && o2Value instanceof Date) {
      returnValue = ((Date) o1Value).compareTo((Date) o2Value);
    } else if (o1Value instanceof Float && o2Value instanceof Float) {
      returnValue = ((Float) o1Value).compareTo((Float) o2Value);
    } else if (o1Value instanceof Double && o2Value instanceof Double) {
      returnValue = ((Double) o1Value).compareTo((Double) o2Value);
    } else if (o1Value instanceof Comparable && o1Value.getClass() == o2Value.getClass()) {
      returnValue = compareSameType(o1Value, o2Value);
    } else {
      // Mixed types fall back to class-name order, so an Integer and a Long compare as
      // "java.lang.Integer" against "java.lang.Long", whatever their numbers.
      returnValue = o1Value.getClass().getName().compareTo(o2Value.getClass().getName());
    }
    return returnValue;

  }

  @SuppressWarnings("unchecked")
  private static int compareSameType(Object o1Value, Object o2Value) {
    return ((Comparable<Object>) o1Value).compareTo(o2Value);
  }

}
