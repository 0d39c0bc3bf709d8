/*
 * Gives a date widget time settings and turns the attribute's default value into a Date. The
 * display flags, default datetime text and time interval are plain settings; getDefaultValue is
 * where the logic is. If the default datetime text is "now", it returns the current time cut to
 * the minute. Otherwise it takes the parent's default value: a String is parsed with up to three
 * shared formats, a Date passes through, and any other object becomes null.
 */
package com.garderen.ui.vcm.widget;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.wcm.widgets.wcmdateselector.WCMDateTimeSelectorWidget;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VUIDateTimeWidget extends VUIDateWidget
{
    private static final long serialVersionUID = -4264952839282200301L;

    private boolean _displayTime;
    private boolean _displayTimezone;
    private String _defaultDatetime;
    /**
     * Starts at 15 and changes only when setTimeInterval receives a String or an Integer.
     */
    private Integer _timeInterval;


    /**
     * The empty default datetime text does not equal "now", so getDefaultValue falls through to
     * the parent's value until a setter changes it.
     */
    public VUIDateTimeWidget()
    {
        _displayTime = false;
        _displayTimezone = false;
        _defaultDatetime = "";
        _timeInterval = 15;
    }


    public boolean getDisplayTime()
    {
        return _displayTime;
    }


    public void setDisplayTime(boolean displayTime)
    {
        _displayTime = displayTime;
    }


    public boolean getDisplayTimezone()
    {
        return _displayTimezone;
    }


    public void setDisplayTimezone(boolean displayTimezone)
    {
        _displayTimezone = displayTimezone;
    }

    public String getDefaultDatetime()
    {
        return _defaultDatetime;
    }


    public void setDefaultDatetime(String defaultDatetime)
    {
        _defaultDatetime = defaultDatetime;
    }


    public Integer getTimeInterval()
    {
        return _timeInterval;
    }


    /**
     * A String goes through sanitizeTimeInterval and then Integer.parseInt, which throws
     * NumberFormatException if the result is not a decimal integer. An Integer is stored as is.
     * Any other type, including null, leaves the current interval unchanged.
     */
    public void setTimeInterval(Object timeInterval)
    {
        if(String.class.isInstance(timeInterval))
        {
            _timeInterval = Integer.parseInt(WCMDateTimeSelectorWidget.sanitizeTimeInterval((String)timeInterval));
        }
        else if(Integer.class.isInstance(timeInterval))
        {
            _timeInterval = (Integer)timeInterval;
        }
        else
        {
            timeInterval = null;
        }
    }

    /**
     * This method uses the default date selector implementation to retrieve this widgets default value.
     *
     * @param requestService the request service
     * @param add the attribute definition
     * @param locale the locale
     * @return This widget's default value
     * @throws UIException
     */
    @Override
    public Object getDefaultValue(RequestService requestService, AttributeDefinitionData add, Locale locale)
        throws UIException
    {
        Object defaultValue = null;
        String dv = getDefaultDatetime();
       // The match is exact and case sensitive. Calendar.getInstance uses the default time zone,
       // not the locale argument, and only seconds and milliseconds are zeroed. For example,
       // 10:42:37.512 becomes 10:42:00.000.
       if("now".equals(dv)){
            //set time to truncated value for the current date/time
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            defaultValue = cal.getTime();
            return defaultValue;
       }
       //use the default date methods for parsing other formatted dates
        defaultValue = super.getDefaultValue(requestService, add, locale);
        // The three formats are tried in order: with timezone, without timezone, then date only.
        // The first one that parses wins, and all three calls run under the lock held on the first
        // format.
        if(String.class.isInstance(defaultValue))
        {
            String szDefault = (String)defaultValue;
            // This is to guard against possible usage of a single static date formatter by parallel processes
            synchronized(DateTimeUtil.NORMALIZED_DATETIME_FORMAT)
            {
                try
            {
                    // An empty string gives null without any parse attempt.
                    if(StringUtil.isEmpty(szDefault))
                    {
                        defaultValue = null;
                    }
                    else
                    {
                        defaultValue = DateTimeUtil.NORMALIZED_DATETIME_FORMAT.parse(szDefault);
                    }
                }
                catch(ParseException e)
                {
                    // Text that fails the full format, such as text lacking a timezone part, is
                    // retried here, and then with the date-only format.
                    try
            {
                        defaultValue = DateTimeUtil.NORMALIZED_DATETIME_FORMAT_NO_TIMEZONE.parse(szDefault);
                    }
                    catch(ParseException ex)
                    {
                        try
                        {
                            defaultValue = DateTimeUtil.NORMALIZED_DATETIME_FORMAT_NO_TIME.parse(szDefault);
                        }
                        catch(ParseException exc)
                {
                            if(getLog().isDebugEnabled())
                            {
                            getLog().debug("Error parsing dates", e);
                            }
                            // All three formats failed, so the result is null and no exception
                            // reaches the caller.
                            defaultValue = null;
                        }
                    }
                }
            }
        }
        else if(Date.class.isInstance(defaultValue));
        else if (defaultValue != null) {
            // Neither a String nor a Date, so the value is logged at debug level and dropped.
            if(getLog().isDebugEnabled())
            {
                getLog().debug("Invalid default value: " + defaultValue);
            }
            defaultValue = null;
        }
        else
        return defaultValue;

        // A null from the parent also reaches the caller as null, through the bare else above.
        return defaultValue;
    }

}
