/*
 * Builds and encodes URL query strings with the UTF-8 form encoding of URLEncoder, which turns
 * spaces into '+' and reserved characters into percent escapes.
 */
package com.garderen.ui.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

public final class URLUtil {
   private URLUtil() {
   }

   /**
    * Appends "key=value&" with both parts encoded and leaves the trailing '&' for the next
    * parameter; a null value appends nothing. Example: key "a b" with value "x&y" appends
    * "a+b=x%26y&".
    */
   public static StringBuilder addLinkParameter(StringBuilder url, String key, String value) {
      if (null != value) {
         try {
            url.append(URLEncoder.encode(key, "UTF-8"));
         } catch (UnsupportedEncodingException ex) {
            url.append(key);
         }

         url.append('=');

         try {
            url.append(URLEncoder.encode(value, "UTF-8"));
         } catch (UnsupportedEncodingException ex) {
            url.append(value);
         }

         url.append('&');
      }

      return url;
   }

   // Encodes the names and values after '?', leaving the delimiters as they are
   public static String encodeQueryString(String url) {
      StringBuilder builder = new StringBuilder();
      boolean inQueryString = false;
      // Returning the delimiters as tokens lets them be copied through unchanged.
      StringTokenizer strTok = new StringTokenizer(url, "?&=", true);

      while(strTok.hasMoreTokens()) {
         String tok = strTok.nextToken();
         // Example: "p/q?n=a b&m=c/d" becomes "p/q?n=a+b&m=c%2Fd". Text before the first '?' is
         // never encoded, and a later '?' is kept as it is.
         if ("?".equals(tok)) {
            inQueryString = true;
         }

         if (!inQueryString || "?".equals(tok) || "&".equals(tok) || "=".equals(tok)) {
            builder.append(tok);
            continue;
         }

         try {
            builder.append(URLEncoder.encode(tok, "UTF-8"));
         } catch (UnsupportedEncodingException ex) {
            builder.append(tok);
         }
      }

      return builder.toString();
   }
}
