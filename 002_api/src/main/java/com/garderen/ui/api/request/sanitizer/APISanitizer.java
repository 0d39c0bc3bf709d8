/*
 * Escapes HTML in request values typed as a single VCM id or a comma-separated id list, and logs
 * an error whenever escaping changed the input. Empty values and all other types pass through
 * unchanged, and whole-request sanitizing does nothing.
 */
package com.garderen.ui.api.request.sanitizer;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.request.sanitizer.Sanitizer;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class APISanitizer implements Sanitizer {
  private final ContextLogger log = ContextLogger.getLogger(getClass());

  public static final String VCM_ID_TYPE = "vcm-id";

  public static final String VCM_ID_LIST_TYPE = "vcm-id-list";

  public APISanitizer() {
    super();
  }

  public void sanitize(Request r) throws UIException {
    // Nothing
  }

  public String sanitize(String value, String type) throws UIException {
    if (null == value || value.length() == 0) {
      return value;
    }

    if (VCM_ID_TYPE.equals(type)) {
      String temp = StringUtil.htmlEscape(value);

      // compareTo is zero only when escaping left the string identical, so the error is logged
      // just for input containing characters that htmlEscape rewrote.
      if (temp.compareTo(value) != 0) {
        if (log.isErrorEnabled()) {
          log.error("Sanitized VCM id: " + value + " to: " + temp);
        }
      }

      value = temp;

    } else if (VCM_ID_LIST_TYPE.equals(type)) {
      List<String> ids = new ArrayList<String>();

      // StringTokenizer drops empty tokens, so for "a,,b" only "a" and "b" are escaped and
      // collected.
      StringTokenizer tokenizer = new StringTokenizer(value, ",");

      while (tokenizer.hasMoreTokens()) {
        ids.add(StringUtil.htmlEscape(tokenizer.nextToken()));
      }

      String temp = CollectionsUtil.toString(ids, ",");

      if (temp.compareTo(value) != 0) {
        if (log.isErrorEnabled()) {
          log.error("Sanitized VCM id list: " + value + " to: " + temp);
        }
      }

      value = temp;
    }

    return value;
  }

}
