/*
 * Decides whether a task, held as a map from field name to value, passes all the filters given to
 * the constructor. String filters need the task field's text to match a regular expression, and
 * date filters test a Date field against each of their entries. The first failing filter returns
 * false; filters of other kinds, and date filters on an absent or null field, are skipped.
 */
package com.garderen.ui.api.bean.task;

import com.garderen.ui.api.filter.DateFilter;
import com.garderen.ui.api.filter.Filter;
import com.garderen.ui.api.filter.StringFilter;
import com.garderen.util.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A simple utility class for filtering the task list.
 */
public class FilterBean {
  public static final String DATE_TYPE_PARAMETER = "type";
  public static final String BEFORE_DATE_TYPE = "before";
  public static final String AFTER_DATE_TYPE = "after";
  public static final String RANGE_DATE_TYPE = "range";
  public static final String START_DATE_PARAMETER = "start";
  public static final String END_DATE_PARAMETER = "end";

  protected Map<String, Filter> filters = null;

  public FilterBean(Map<String, Filter> filters) {
    this.filters = filters;
  }

  public boolean meetsFilterCriteria(Map<String, Object> task) {
    for (Filter filter : filters.values()) {
      String field = filter.getField();
      Object taskValue = task.get(field);
      if (StringFilter.class.isInstance(filter)) {
        // if the task object does NOT map to the string filter, return false
        Object filterObj = filter.getValue();
        String filterValue = (null == filterObj) ? null : filterObj.toString();
        // A null or empty pattern, or a missing task value, lets the task pass; matches needs the
        // whole text to match, so the pattern "open" rejects the value "reopened".
        if (!StringUtil.isEmpty(filterValue) && null != taskValue) {
          if (!taskValue.toString().matches(filterValue)) {
            return false;
          }
        }
      } else if (DateFilter.class.isInstance(filter) && null != taskValue) {
        // unless the task qualifies with one of these date filters, return false
        if (!Date.class.isInstance(taskValue)) {
          return false;
        } else {
          Date taskDate = Date.class.cast(taskValue);
          DateFilter dateFilter = DateFilter.class.cast(filter);
          List<DateFilter.Entry> entries = dateFilter.getListValue();
          for (DateFilter.Entry entry : entries) {
            Date entryDate = entry.getDateValue();
            // Entries without a date are skipped, and every other entry must hold, so a GE entry
            // and an LE entry together act as a range.
            if (null == entryDate) {
              continue;
            }
            switch (entry.getComparison()) {
              case LT:
                if (!taskDate.before(entryDate)) {
                  return false;
                }
                break;
              case GT:
                // Adds 86,399,999 ms, one day less a millisecond, to the entry's own Date object;
                // for an entry at 00:00:00.000, only tasks after 23:59:59.999 of that day pass.
                entryDate.setTime(entryDate.getTime() + 1000 * 60 * 60 * 24 -1);
                if (!taskDate.after(entryDate)) {
                  return false;
                }
                break;
              case EQ:
                // The window is inclusive, from the entry date to one day less a millisecond
                // later, so an entry at 00:00 admits any time on that day.
                Date endDate = new Date(entryDate.getTime() + 1000 * 60 * 60 * 24 -1);
                if (!(taskDate.equals(entryDate) || taskDate.equals(endDate) || taskDate.after(entryDate) && taskDate.before(endDate))) {
                  return false;
                }
                break;
              case GE:
                if (taskDate.before(entryDate)) {
                  return false;
                }
                break;
              case LE:
                if (taskDate.after(new Date(entryDate.getTime() + 1000 * 60 * 60 * 24 -1))) {
                  return false;
                }
                break;
              default:
                break;
            }
          }
        }
      }
    }
    return true;
  }
}
