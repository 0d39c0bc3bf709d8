/*
 * Carries a page window read from a request: a start index, a page size and an inclusive end index
 * derived from them. It cuts a paging list or a plain list down to that window, then writes the
 * window and the total count into a data map. The usual order is getPagingData, then
 * paginateQueryResults, which records the total, then prepareData, which copies start, end, size,
 * total and the filtered flag into the map. An end of -1 means no upper bound, so the default size
 * of -1 returns everything from start onward.
 */
package com.garderen.ui.api;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.preference.AbstractPreferences;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.request.sanitizer.Sanitizer;
import com.garderen.ui.util.RequestUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PagingData
{
  protected static final ContextLogger log = ContextLogger.getLogger(AbstractPreferences.class);
  public static final String TOTAL_ATTRIBUTE = "total";
  private static final String START_INDEX_ATTRIBUTE = "startIndex";
  private static final String END_INDEX_ATTRIBUTE = "endIndex";
  private static final String PAGE_SIZE_ATTRIBUTE = "pageSize";
  private static final String FILTERED_ATTRIBUTE = "filtered";
  private static final String START_INDEX_PARAMETER = ".vcm.start.index";
  private static final String PAGE_SIZE_PARAMETER = ".vcm.page.size";
  protected int start = 0;
  /**
   * -1 means open-ended: paginateQueryResults then returns every element from start to the end of
   * the list.
   */
  protected int end = -1;
  protected int size = -1;
  /**
   * Stays 0 until setTotal runs or paginateQueryResults receives a non-null argument and stores
   * its size.
   */
  protected int total = 0;
  protected boolean filtered = false;

  /**
   * Sanitizes the two request properties first, then reads them with fallbacks 0 and -1. A request
   * that has neither gives an open-ended window starting at index 0.
   */
  public static PagingData getPagingData(Request request)
    throws UIException
  {
    sanitize(request);
    int start = RequestUtil.getIntAttribute(request, START_INDEX_PARAMETER, 0);
    int size = RequestUtil.getIntAttribute(request, PAGE_SIZE_PARAMETER, -1);
    return new PagingData(start, size);
  }

  protected static void sanitize(Request request)
    throws UIException
  {
    Sanitizer sanitizer = GlobalFactory.getSanitizer();
    Properties properties = request.getProperties();

    sanitizer.sanitize(properties.getProperty(START_INDEX_PARAMETER), "integer");

    sanitizer.sanitize(properties.getProperty(PAGE_SIZE_PARAMETER), "integer");
    request.setProperties(properties);
  }

  public PagingData(int start, int size)
  {
    this.start = start;
    this.size = size;

    // The end index is inclusive: start 20 with size 10 gives end 29, while any negative size
    // leaves end at -1, meaning no upper bound.
    this.end = (this.size < 0 ? -1 : this.start + this.size - 1);
    if (log.isDebugEnabled()) log.debug("PagingData: start=" + start + " end=" + this.end + " size=" + size);

    // The fields are assigned before this check, but the throw means the caller never receives an
    // object with a negative start or a size below -1.
    if ((this.start < 0) || (this.end < -1) || (this.size < -1))
      throw new IllegalArgumentException();
  }

  /**
   * Each setter checks only its own range and does not recompute end. Changing start or size after
   * construction leaves end as it was, so setEnd must also be called to keep the three consistent.
   */
  public void setStart(int start)
  {
    if (start < 0) throw new IllegalArgumentException();
    this.start = start;
  }

  public int getStart()
  {
    return this.start;
  }

  public void setEnd(int end)
  {
    if (end < -1) throw new IllegalArgumentException();
    this.end = end;
  }

  public int getEnd()
  {
    return this.end;
  }

  public void setSize(int size)
  {
    if (size < -1) throw new IllegalArgumentException();
    this.size = size;
  }

  public int getSize()
  {
    return this.size;
  }

  public void setFiltered(boolean filtered) {
    this.filtered = filtered;
  }

  public boolean isFiltered() {
    return this.filtered;
  }

  public int getTotal()
  {
    return this.total;
  }

  public void setTotal(int total)
  {
    this.total = total;
  }

  /**
   * Puts the page list under items and then adds the paging attributes, so one map carries both.
   */
  public void prepareData(List<Map<String, Object>> list, Map<String, Object> data)
  {
    data.put("items", list);

    prepareData(data);
  }

  /**
   * Numbers are stored as strings and the filtered flag as a Boolean. total is whatever the last
   * paginateQueryResults or setTotal stored, so call this after paginating.
   */
  public void prepareData(Map<String, Object> data)
  {
    data.put("startIndex", String.valueOf(this.start));
    data.put("endIndex", String.valueOf(this.end));
    data.put("pageSize", String.valueOf(this.size));
    data.put("total", String.valueOf(this.total));
    data.put("filtered", this.filtered);
  }

  public List<?> paginateQueryResults(IPagingList pagingList)
    throws ApplicationException
  {
    // A null argument returns an empty list and leaves total unchanged.
    if (null == pagingList)
      return Collections.emptyList();
    List results;
    this.total = pagingList.size();

    // Branches in order: empty list or start past total gives empty; start 0 with open end returns
    // the whole list; a later start with open end runs to total; start beyond end gives empty;
    // otherwise end is capped at total - 1.
    if ((this.total == 0) || (this.start > this.total)) {
      results = Collections.emptyList();
    }
    else if ((this.start == 0) && (this.end == -1))
    {
      results = pagingList.asList();
    }
    else if ((this.start > 0) && (this.end == -1))
    {
      results = pagingList.subList(this.start, this.total);
    }
    else if (this.start > this.end)
    {
      results = Collections.emptyList();
    }
    else
    {
      results = pagingList.subList(this.start, Math.min(this.end, this.total - 1));
    }

    return results;
  }

  public <T> List<T> paginateQueryResults(List<T> list)
  {
    if (null == list) {
      return Collections.emptyList();
    }
    List results = list;

    this.total = list.size();

    // A start equal to total passes this check and yields an empty subList, so only a start
    // strictly beyond total is caught here.
    if (this.start > this.total)
      results = Collections.emptyList();
    else if ((this.start == 0) && (this.end == -1))
      return results;
    else if ((this.start > 0) && (this.end == -1))
      results = list.subList(this.start, this.total);
    else if (this.start > this.end)
      results = Collections.emptyList();
    else {
      // end is inclusive, so end + 1 becomes the exclusive subList bound, capped at the size:
      // start 20, end 29, total 25 gives subList(20, 25), five items.
      results = list.subList(this.start, Math.min(this.end + 1, this.total));
    }
    return results;
  }
}
