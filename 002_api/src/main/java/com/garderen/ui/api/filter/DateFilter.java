/*
 * Turns a JSON date filter into date constraints on query where clauses. A DateFilter reads up to
 * three entries from its data, a single value, a start date and an end date, and each becomes an
 * Entry holding either a parsed calendar date or a NamedDate range such as today or last7Days.
 * When addFilterTerm runs, a lone entry writes straight into the given clause, while several are
 * ANDed inside a nested clause. Each Entry then maps its field and comparison onto the
 * managed-object, channel-item, project-item or content-instance clause methods. All day
 * boundaries are worked out in the filter's time zone, and one short US date format per zone ID is
 * shared across instances and locked around every use.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.ChannelItemWhereClause;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.util.DateQueryOp;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its Entry objects as a list in the inherited value_, plus a time zone and a date format
 * that every Entry reads through its enclosing instance, since Entry is an inner class.
 */
public class DateFilter extends AbstractFilter
{
    //
    // Keys into the default filter object.
    //
    private static final String FROM_DATE = "startDate";
    /**
     * Together with FROM_DATE and the "value" key, these are the only data keys that append turns
     * into entries; any other key in the data object is ignored.
     */
    private static final String TO_DATE = "endDate";

    //
    // Map for appropriate date formats.
    //
    private static Map<String, DateFormat> dateFormats_ = new HashMap<String, DateFormat>();

    /**
     * An entry of a date filter object.
     */
    public class Entry extends AbstractComparisonFilter
    {

        /**
         * A constructor for a date filter object.  The field and value will be
         * automatically retrieved from the passed filter object.
         * 
         * @param filterObject A JSONObject representing a date filter.
         * 
         * @throws JSONException
         */
        public Entry(JSONObject filterObject) throws JSONException
        {
            super(filterObject);

            // A null raw value is left untouched, so an entry built from data without a value key
            // depends on the two- or three-argument constructor to set one.
            if (getValue() != null)
            {
                // The raw value may be any JSON type, so it is turned into its string form before
                // setValue looks it up as a NamedDate or parses it as a date.
                String value = getValue().toString();
                setValue(value);
            }
        }

        /**
         * Runs the one-argument constructor first and then parses the given string, so the
         * explicit string replaces any value that came from the filter object.
         */
        public Entry(JSONObject filterObject, String value) throws JSONException
        {
            this(filterObject);
            setValue(value);
        }

        public Entry(JSONObject filterObject, String value, Comparison comparison) throws JSONException
        {
            this(filterObject, value);
            // Overrides the comparison left by the superclass; append uses GE for a start date and
            // LE for an end date, and the named-date branch builds entries with GE and LT.
            comparison_ = comparison;
        }

        /**
         * Set the value as a string.  If that string is one of
         * the named date range values (see NamedDate) then it is
         * stored as a NamedDate.
         * @param value     Either a NamedDate toString value or a date string.
         */
        private void setValue(String value) throws JSONException
        {
            // NamedDate.get returns null for any string that is not a named-date key, and that
            // null is what sends the value on to the date parser below.
            value_ = NamedDate.get(value);
            if (value_ == null)
            {
                // Not a special string, so set it as a Date object instead.
                try
                {
                    // The DateFormat object is not thread safe so
                    // let's guard against any multithreaded usage
                    // by making this a synchronized operation.
                    synchronized (df_)
                    {
                        // The format is date-only and set to tz_, so the parsed Date is midnight
                        // at the start of that day in the filter's zone; the day-boundary
                        // arithmetic later relies on this.
                        value_ = df_.parse(value);
                    }
                }
                catch (ParseException ex)
                {
                    // A date string the short US format cannot read surfaces as JSONException with
                    // the ParseException as its cause, the same type the constructors already
                    // declare.
                    throw new JSONException(ex);
                }
            }
        }

        /**
         * Add this date filter to the where clause
         * @param whereClause
         * 
         * @throws UIException
         */
        public void addFilterTerm(WhereClause whereClause) throws UIException
        {
            // Anything that is not a NamedDate, including a null value_, takes the plain-date
            // path, where getDateValue then yields the stored Date or null.
            if (NamedDate.class.isInstance(value_))
            {
                addNamedDateFilterTerm(whereClause);
            }
            else
            {
                addDateFilterTerm(whereClause);
            }
        }

        // This is the concrete implementation of addFilterTerm(), but for those dates that
        // are "named dates" like Today or Yesterday.
        private void addNamedDateFilterTerm(WhereClause whereClause) throws UIException
        {
            // Starts from the current instant as seen in tz_, so today means the local day of the
            // filter's zone rather than the JVM's default zone.
            Calendar today = Calendar.getInstance(tz_);
            // Truncate to midnight of the current day in the filter's timezone.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            Date date1 = null; // The start of the range (inclusive).
            Date date2 = null; // The end of the range (exclusive).
            // Each case yields a half-open range from date1 up to date2. For a current day D:
            // TODAY is D 00:00 to D+1 00:00; YESTERDAY is D-1 00:00 to D 00:00; LAST_7_DAYS is D-7
            // 00:00 to D+1 00:00, eight local days counting today. The 30 and 90 day cases widen
            // date1 the same way, and LAST_YEAR steps back one calendar year, still ending at the
            // start of tomorrow.
            switch (getNamedDateValue())
            {
                case TODAY:
                    date1 = today.getTime();
                    date2 = DateTimeUtil.getStartOfNextDay(date1, tz_);
                    break;
                case YESTERDAY:
                    // The end is read before today is moved back, because add mutates the one
                    // Calendar that both bounds are taken from.
                    date2 = today.getTime();
                    today.add(Calendar.DATE, -1);
                    date1 = today.getTime();
                    break;
                case LAST_7_DAYS:
                    // date2 is taken before the add call, since add shifts the shared Calendar
                    // that date1 is then read from; reversing the two lines would move both bounds
                    // seven days back.
                    date2 = DateTimeUtil.getStartOfNextDay(today.getTime(), tz_);
                    today.add(Calendar.DATE, -7);
                    date1 = today.getTime();
                    break;
                case LAST_30_DAYS:
                    date2 = DateTimeUtil.getStartOfNextDay(today.getTime(), tz_);
                    today.add(Calendar.DATE, -30);
                    date1 = today.getTime();
                    break;
                case LAST_90_DAYS:
                    date2 = DateTimeUtil.getStartOfNextDay(today.getTime(), tz_);
                    today.add(Calendar.DATE, -90);
                    date1 = today.getTime();
                    break;
                case LAST_YEAR:
                    date2 = DateTimeUtil.getStartOfNextDay(today.getTime(), tz_);
                    // Calendar.add with YEAR keeps month and day where it can; when that day does
                    // not exist in the earlier year, the field is clamped to the month's last
                    // valid day.
                    today.add(Calendar.YEAR, -1);
                    date1 = today.getTime();
                    break;
            }

            // Channel and project item clauses get no direct date checks here; the range is turned
            // back into two plain-date entries so that addDateFilterTerm maps the field for those
            // clause types.
            if (ChannelItemWhereClause.class.isInstance(whereClause) || ProjectItemWhereClause.class.isInstance(whereClause))
            {
                // Project and channel item clauses get the range as two date entries, on or after
                // date1 and before date2, ANDed in their own nested clause.
                String from;
                String to;
                // The shared format is locked once for both calls. Formatting drops the time of
                // day, which loses nothing because date1 and date2 already sit on local midnights.
                synchronized (df_)
                {
                    from = df_.format(date1);
                    to = df_.format(date2);
                }
                // A nested clause with match-any off makes both bounds required; adding them
                // straight to whereClause would combine them under that clause's own any/all
                // setting instead.
                WhereClause rangeWC = getNewWhereClause(whereClause);
                rangeWC.setMatchAny(false);
                try
                {
                    // A small filter object carrying only the field and an empty data object is
                    // enough here, because the value and comparison are passed to the constructor
                    // directly.
                    JSONObject rangeObj = new JSONObject();
                    rangeObj.put(FIELD, getField());
                    rangeObj.put(DATA, new JSONObject());
                    // These inner entries belong to the same DateFilter, so they reuse tz_ and
                    // df_. GE goes through addDateFilterTerm's rewrite to GT on the day before and
                    // ends up as after the end of day D-1, that is on or after date1; LT stays as
                    // before date2. For YESTERDAY on day D this gives on or after D-1 and before
                    // D.
                    new Entry(rangeObj, from, Comparison.GE).addFilterTerm(rangeWC);
                    new Entry(rangeObj, to, Comparison.LT).addFilterTerm(rangeWC);
                    whereClause.addWhereClause(rangeWC);
                }
                catch (JSONException ex)
                {
                    // A JSON failure while building the helper entries and a failure adding the
                    // nested clause both surface as the same localised filter.apply.failure error.
                    throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
                }
                catch (ApplicationException ex)
                {
                    throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
                }
                // Returning here keeps channel and project clauses from also reaching the
                // managed-object branch below.
                return;
            }

            // Past this point only managed-object clauses get terms; any other clause type is
            // logged and left without this entry's date constraint.
            if (!ManagedObjectWhereClause.class.isInstance(whereClause))
            {
                if (log.isEnabledFor(Level.ERROR))
                {
                    log.error("Unknown where clause for date filter: " + whereClause.getClass().getName());
                }

                return;
            }

            // wc stays null for an unsupported field, which is how the block at the end knows to
            // attach nothing.
            ManagedObjectWhereClause wc = null;
            String field = getField();
            // Six system field names are recognised, compared exactly and case-sensitively with
            // String.equals; each pairs EQUAL_OR_AFTER date1 with BEFORE date2 on its own
            // property.
            if ("lastPublishDate".equals(field))
            {
                // The cast depends on getNewWhereClause returning a clause of the type it was
                // given, which on this path is a ManagedObjectWhereClause.
                wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                wc.checkLastPublishDate(DateQueryOp.EQUAL_OR_AFTER, date1);
                wc.checkLastPublishDate(DateQueryOp.BEFORE, date2);
            }
            else if ("lastUnpublishDate".equals(field))
            {
                wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                wc.checkLastUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date1);
                wc.checkLastUnpublishDate(DateQueryOp.BEFORE, date2);
            }
            else if ("publishDate".equals(field))
            {
                wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                wc.checkPublishDate(DateQueryOp.EQUAL_OR_AFTER, date1);
                wc.checkPublishDate(DateQueryOp.BEFORE, date2);
            }
            else if ("unpublishDate".equals(field))
            {
                wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                wc.checkUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date1);
                wc.checkUnpublishDate(DateQueryOp.BEFORE, date2);
            }
            else if ("lastModificationTime".equals(field))
            {
                wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                wc.checkLastModTime(DateQueryOp.EQUAL_OR_AFTER, date1);
                wc.checkLastModTime(DateQueryOp.BEFORE, date2);
            }
            else if ("creationTime".equals(field))
            {
                wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                wc.checkCreationTime(DateQueryOp.EQUAL_OR_AFTER, date1);
                wc.checkCreationTime(DateQueryOp.BEFORE, date2);
            }
            else if (log.isWarnEnabled())
            {
                // For any other field, including custom attributes, the range is dropped after
                // this warning and no term is added.
                log.warn("Attribute not supported by named dates filter: " + field);
            }

            if (null != wc)
            {
                try
                {
                    // Match-any is turned off on the nested clause just before it is attached, so
                    // its two bounds are ANDed.
                    wc.setMatchAny(false);
                    whereClause.addWhereClause(wc);
                }
                catch (ApplicationException ex)
                {
                    throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
                }
            }
        }

        /**
         * Applies a single calendar-date comparison. It checks the clause type, rewrites GE and LE
         * for the system fields, then picks a field branch; inside it EQ builds a nested two-bound
         * clause that is attached at the end, while LT and GT add one check straight onto the
         * given clause, the project's leaf-item clause, or the project clause itself.
         */
        private void addDateFilterTerm(WhereClause whereClause) throws UIException
        {
            // Types are tested with isInstance, so for a clause type that extends another more
            // than one flag can be true; the if/else chains below then take the managed-object
            // branch first.
            boolean isManagedObjectWC = ManagedObjectWhereClause.class.isInstance(whereClause);
            boolean isProjectItemWC = ProjectItemWhereClause.class.isInstance(whereClause);
            boolean isChannelItemWC = ChannelItemWhereClause.class.isInstance(whereClause);

            // A date on any other clause type is logged and ignored, adding no term at all.
            if (!isManagedObjectWC && !isProjectItemWC && !isChannelItemWC)
            {
                if (log.isEnabledFor(Level.ERROR))
                {
                    log.error("Unknown where clause for date filter: " + whereClause.getClass().getName());
                }

                return;
            }

            // Typed views of the same clause object, each null unless its flag is set; every use
            // below sits inside a branch that checked the matching flag.
            ManagedObjectWhereClause managedObjectWC = isManagedObjectWC ? ManagedObjectWhereClause.class.cast(whereClause) : null;
            ProjectItemWhereClause projectItemWC = isProjectItemWC ? ProjectItemWhereClause.class.cast(whereClause) : null;
            ChannelItemWhereClause channelItemWC = isChannelItemWC ? ChannelItemWhereClause.class.cast(whereClause) : null;
            WhereClause wc = null;
            // For a parsed date this is midnight of the chosen day in tz_, as setValue produced
            // it.
            Date date = getDateValue();
            // The system date fields below take GE as GT on the day before and LE as LT on the
            // start of the next day, which cover the same days. Custom attributes read the
            // comparison and date again and handle GE and LE themselves.
            Comparison comparison = getComparison();
            if (Comparison.LE == comparison)
            {
                comparison = Comparison.LT;
                // Worked example: LE on day D becomes LT at D+1 00:00, so every instant of day D
                // still matches.
                date = DateTimeUtil.getStartOfNextDay(date, tz_);
            }
            else if (Comparison.GE == comparison)
            {
                // The day before is found with a Calendar in tz_ rather than by subtracting a
                // fixed number of milliseconds, so the result stays on a local midnight. GE on day
                // D becomes GT on D-1, and the GT case then asks for after the end of D-1, which
                // is the start of D.
                Calendar dayBefore = Calendar.getInstance(tz_);
                dayBefore.setTime(date);
                dayBefore.add(Calendar.DATE, -1);
                comparison = Comparison.GT;
                date = dayBefore.getTime();
            }

            String field = getField();
            // The first six names are system properties handled per clause type; any other name
            // reaches the content-instance branch or the final warning.
            if ("lastPublishDate".equals(field))
            {
                switch (comparison)
                {
                    case EQ:
                        if (isManagedObjectWC)
                        {
                            // The EQ day is a half-open range, on or after D 00:00 and before D+1
                            // 00:00, ANDed in its own clause so the parent's match-any setting
                            // cannot OR the two checks together.
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastPublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastPublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isChannelItemWC)
                        {
                            ChannelItemWhereClause _wc = (ChannelItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastPublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastPublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isProjectItemWC)
                        {
                            // For project items the publish properties are checked on the leaf
                            // item clause; reassigning whereClause makes the final addWhereClause
                            // attach wc to that leaf clause, not to the project clause.
                            whereClause = projectItemWC.getLeafItemWhereClause();
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastPublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastPublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        break;
                    case LT:
                        if (isManagedObjectWC)
                        {
                            // LT adds its single check straight to the caller's clause; for an LE
                            // filter the date is already the next day's midnight, so BEFORE keeps
                            // all of day D.
                            managedObjectWC.checkLastPublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkLastPublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkLastPublishDate(DateQueryOp.BEFORE, date);
                        }
                        break;
                    case GT:
                        if (isManagedObjectWC)
                        {
                            // GT means strictly after the whole day, so the bound is moved to that
                            // day's end; for a GE filter, whose date was moved back one day, this
                            // yields on or after day D.
                            managedObjectWC.checkLastPublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkLastPublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkLastPublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        break;
                    // GE and LE, which append creates for startDate and endDate, arrive here as GT
                    // and LT. Any other comparison adds no term for this field. The same holds for
                    // the other system date fields below.
                    default:
                        break;
                }
            }
            else if ("lastUnpublishDate".equals(field))
            {
                switch (comparison)
                {
                    // Same shape as the lastPublishDate branch, using the unpublish checks and
                    // again the leaf item clause for project items.
                    case EQ:
                        if (isManagedObjectWC)
                        {
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastUnpublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isChannelItemWC)
                        {
                            ChannelItemWhereClause _wc = (ChannelItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastUnpublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isProjectItemWC)
                        {
                            whereClause = projectItemWC.getLeafItemWhereClause();
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastUnpublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        break;
                    case LT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkLastUnpublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkLastUnpublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkLastUnpublishDate(DateQueryOp.BEFORE, date);
                        }
                        break;
                    case GT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkLastUnpublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkLastUnpublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkLastUnpublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if ("publishDate".equals(field))
            {
                switch (comparison)
                {
                    case EQ:
                        if (isManagedObjectWC)
                        {
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkPublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkPublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isChannelItemWC)
                        {
                            ChannelItemWhereClause _wc = (ChannelItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkPublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkPublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isProjectItemWC)
                        {
                            whereClause = projectItemWC.getLeafItemWhereClause();
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkPublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkPublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        break;
                    case LT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkPublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkPublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkPublishDate(DateQueryOp.BEFORE, date);
                        }
                        break;
                    case GT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkPublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkPublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkPublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if ("unpublishDate".equals(field))
            {
                switch (comparison)
                {
                    case EQ:
                        if (isManagedObjectWC)
                        {
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkUnpublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isChannelItemWC)
                        {
                            ChannelItemWhereClause _wc = (ChannelItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkUnpublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isProjectItemWC)
                        {
                            whereClause = projectItemWC.getLeafItemWhereClause();
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkUnpublishDate(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkUnpublishDate(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        break;
                    case LT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkUnpublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkUnpublishDate(DateQueryOp.BEFORE, date);
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkUnpublishDate(DateQueryOp.BEFORE, date);
                        }
                        break;
                    case GT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkUnpublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkUnpublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.getLeafItemWhereClause().checkUnpublishDate(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if ("lastModificationTime".equals(field))
            {
                switch (comparison)
                {
                    case EQ:
                        if (isManagedObjectWC)
                        {
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastModTime(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastModTime(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isChannelItemWC)
                        {
                            ChannelItemWhereClause _wc = (ChannelItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastModTime(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastModTime(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isProjectItemWC)
                        {
                            // Unlike the publish fields, modification and creation times are
                            // checked on the project item clause itself, so the nested clause
                            // comes from, and is added to, projectItemWC.
                            ProjectItemWhereClause _wc = (ProjectItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkLastModTime(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkLastModTime(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        break;
                    case LT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkLastModTime(DateQueryOp.BEFORE, date);
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkLastModTime(DateQueryOp.BEFORE, date);
                        }
                        else if (isProjectItemWC)
                        {
                            // LT and GT for project items likewise go onto projectItemWC directly
                            // rather than onto its leaf clause.
                            projectItemWC.checkLastModTime(DateQueryOp.BEFORE, date);
                        }
                        break;
                    case GT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkLastModTime(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkLastModTime(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.checkLastModTime(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if ("creationTime".equals(field))
            {
                switch (comparison)
                {
                    case EQ:
                        if (isManagedObjectWC)
                        {
                            ManagedObjectWhereClause _wc = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkCreationTime(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkCreationTime(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isChannelItemWC)
                        {
                            ChannelItemWhereClause _wc = (ChannelItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkCreationTime(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkCreationTime(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        else if (isProjectItemWC)
                        {
                            ProjectItemWhereClause _wc = (ProjectItemWhereClause) getNewWhereClause(whereClause);
                            _wc.setMatchAny(false);
                            _wc.checkCreationTime(DateQueryOp.EQUAL_OR_AFTER, date);
                            _wc.checkCreationTime(DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                            wc = _wc;
                        }
                        break;
                    case LT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkCreationTime(DateQueryOp.BEFORE, date);
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkCreationTime(DateQueryOp.BEFORE, date);
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.checkCreationTime(DateQueryOp.BEFORE, date);
                        }
                        break;
                    case GT:
                        if (isManagedObjectWC)
                        {
                            managedObjectWC.checkCreationTime(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isChannelItemWC)
                        {
                            channelItemWC.checkCreationTime(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        else if (isProjectItemWC)
                        {
                            projectItemWC.checkCreationTime(DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if (ContentInstanceWhereClause.class.isInstance(whereClause))
            {
                // Runs only when the field is none of the six system names and the clause, having
                // passed the type check above, is also a content-instance clause. The attribute
                // name is untagged before it reaches checkAttribute.
                field = AttributeUtil.untagAttribute(field);
                date = getDateValue();
                ContentInstanceWhereClause ciWC = ContentInstanceWhereClause.class.cast(whereClause);
                switch (getComparison())
                {
                    case EQ:
                        ContentInstanceWhereClause _wc = (ContentInstanceWhereClause) getNewWhereClause(ciWC);
                        _wc.setMatchAny(false);
                        _wc.checkAttribute(field, DateQueryOp.EQUAL_OR_AFTER, date);
                        _wc.checkAttribute(field, DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                        wc = _wc;
                        break;
                    case LT:
                        ciWC.checkAttribute(field, DateQueryOp.BEFORE, date);
                        break;
                    case GT:
                        // GT on day D compares after the end of D, so day D itself is excluded.
                        ciWC.checkAttribute(field, DateQueryOp.AFTER, DateTimeUtil.getEndOfDay(date, tz_));
                        break;
                    case LE:
                        // LE on day D checks before D+1 00:00, which includes all of day D.
                        ciWC.checkAttribute(field, DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
                        break;
                    case GE:
                        // GE uses the parsed midnight directly: on or after D 00:00.
                        ciWC.checkAttribute(field, DateQueryOp.EQUAL_OR_AFTER, date);
                        break;
                    default:
                        break;
                }
            }
            else if (log.isWarnEnabled())
            {
                // Unsupported fields, including custom attributes on a clause that is not a
                // content-instance clause, only produce this warning and no term.
                log.warn("Attribute not supported by the date filter: " + field);
            }

            // wc is set only by an EQ case; LT, GT, LE and GE have already written their check to
            // a clause and need nothing further here.
            if (null != wc)
            {
                try
                {
                    // In the publish-field EQ cases for project items whereClause now refers to
                    // the leaf item clause, so wc is attached where its checks belong.
                    whereClause.addWhereClause(wc);
                }
                catch (ApplicationException ex)
                {
                    throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
                }
            }
        }

        /**
         * Get the date value set on this date filter as a Date object.
         * @return The Date object containing the date set for this filter.
         */
        public Date getDateValue()
        {
            // This value could be a NamedDate, so convert it only if it is a Date.
            if (Date.class.isInstance(value_))
            {
                // Returns the stored Date object itself, so a caller that mutates it changes this
                // entry's value.
                return Date.class.cast(value_);
            }
            return null;
        }

        /**
         * Get the named date value set on this date filter. 
         * @return The NamedDate set for this date filter.
         */
        public NamedDate getNamedDateValue()
        {
            // This could be a simple date or not a value at all!
            if (NamedDate.class.isInstance(value_))
            {
                // Returns null for a plain date; addNamedDateFilterTerm calls this only after
                // addFilterTerm has confirmed that value_ is a NamedDate.
                return NamedDate.class.cast(value_);
            }
            return null;
        }

        /**
         * Each entry reports the same "date" type string as its enclosing DateFilter.
         */
        @Override
        public String getType()
        {
            return "date";
        }
    } //  Entry inner class

    /**
     * The timezone all Dates are computed relative to.
     */
    private TimeZone tz_;
    /**
     * Shared with every other DateFilter whose zone has the same ID through dateFormats_, so each
     * parse or format on it must hold its monitor.
     */
    private DateFormat df_;

    /**
     * A null timeZone falls back to the JVM default zone. value_ has to be set to the list before
     * append runs, because append adds to whatever getListValue returns.
     */
    public DateFilter(JSONObject filterObject, TimeZone timeZone) throws JSONException
    {
        super(filterObject);
        value_ = new ArrayList<Entry>(3); // is at most of 3 entries
        tz_ = timeZone;
        if (tz_ == null)
        {
            tz_ = TimeZone.getDefault();
        }
        // The zone ID is the cache key, so filters whose zones share an ID share one format
        // object.
        String tzId = tz_.getID();
        // The lookup and the insert happen inside one lock on the map, so two filters created at
        // once for a new zone end up holding the same format object.
        synchronized (dateFormats_)
        {
            df_ = dateFormats_.get(tzId);
            if (df_ == null)
            {
                // A short US date-only format parses and prints day, month and year with no time;
                // the zone set next decides which midnight a parsed date stands for.
                df_ = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
                df_.setTimeZone(tz_);
                dateFormats_.put(tzId, df_);
            }
        }
        append(filterObject);
    }

    /**
     * Add a new date filter to this filter.  Any given date
     * filter can have one or more date components.
     * @param filterObject The date filter to be added.
     * @throws JSONException
     */
    public void append(JSONObject filterObject) throws JSONException
    {
        // Keys are read from the inherited dataObj_, while filterObject is only handed to the
        // Entry constructors. Each call adds at most one entry per key, in value, start, end
        // order, and never clears earlier entries.
        List<Entry> valueList = getListValue();
        if (dataObj_.has("value"))
        {
            // No comparison is passed, so this entry keeps the one its superclass constructor set.
            valueList.add(new Entry(filterObject));
        }
        if (dataObj_.has(FROM_DATE))
        {
            // A start date becomes an inclusive GE bound and an end date an inclusive LE bound, so
            // start and end on the same day D select only day D.
            valueList.add(new Entry(filterObject, dataObj_.getString(FROM_DATE), AbstractComparisonFilter.Comparison.GE));
        }
        if (dataObj_.has(TO_DATE))
        {
            valueList.add(new Entry(filterObject, dataObj_.getString(TO_DATE), AbstractComparisonFilter.Comparison.LE));
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.filter.AbstractFilter#addFilterTerm(com.garderen.as.client.common.WhereClause)
     */
    public void addFilterTerm(WhereClause clause) throws UIException
    {
        List<Entry> entries = getListValue();

        // If there is only one, just treat it like a standard date filter and
        // add the constraint. Otherwise the entries are grouped in a nested
        // clause that must match all of them.
        if (entries.size() == 1)
        {
            // A single entry writes directly into the caller's clause, so its terms combine with
            // that clause's other terms under the clause's own any/all setting.
            entries.get(0).addFilterTerm(clause);
        }
        else
        {
            // With zero entries this branch still runs and attaches an empty nested clause.
            WhereClause nestedClause = getNewWhereClause(clause);
            // Match-any off turns a start and an end entry into an AND of both bounds, giving a
            // closed date range.
            nestedClause.setMatchAny(false);
            for (Entry entry : entries)
            {
                entry.addFilterTerm(nestedClause);
            }
            try
            {
                clause.addWhereClause(nestedClause);
            }
            catch (ApplicationException e)
            {
                throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
            }
        }
    }

    /**
     * Get the value of the date filter as a list.
     * @return The value as a list.
     */
    public List<Entry> getListValue()
    {
        // value_ is checked with isInstance because the inherited field is not typed as a list;
        // the unchecked conversion then gives it the Entry element type.
        if (List.class.isInstance(this.value_))
        {
            List<?> list = (List<?>) List.class.cast(value_);
            return CollectionsUtil.uncheckedConvert(list);
        }
        else
        {
            // Collections.emptyList() is immutable, so callers that add to the result, such as
            // append, need value_ to hold a list already.
            return Collections.emptyList();
        }
    }

    /**
     * Shares the "date" type string with Entry.
     */
    @Override
    public String getType()
    {
        return "date";
    }

    //
    // The set of Date range strings that can be used in place
    // of actual date values.
    //
    public enum NamedDate
    {
        /**
         * Each constant carries the string key that can be sent in place of a date value.
         */
        TODAY("today"),
        YESTERDAY("yesterday"),
        LAST_7_DAYS("last7Days"),
        LAST_30_DAYS("last30Days"),
        LAST_90_DAYS("last90Days"),
        LAST_YEAR("lastYear");

        /**
         * Filled once by the static block below, which runs after every constant exists, and only
         * read afterwards.
         */
        private static Map<String, NamedDate> map_;

        static
        {
            map_ = new HashMap<String, NamedDate>();
            // Two constants with the same key would leave only the later one in the map; the six
            // keys declared here are distinct.
            for (NamedDate comp : EnumSet.allOf(NamedDate.class))
            {
                map_.put(comp.namedDateStr_, comp);
            }
        }

        // The string form of this named date, used as the lookup key.
        private String namedDateStr_;

        NamedDate(String namedDateStr)
        {
            namedDateStr_ = namedDateStr;
        }

        /**
         * Get the NamedDate from the given string.
         * @param namedDateStr The NamedDate string used as the lookup key.
         * @return The NamedDate looked up from the given String.
         */
        public static NamedDate get(String namedDateStr)
        {
            // Lookup is exact and case-sensitive; an unknown string, or null, returns null rather
            // than throwing, which setValue relies on.
            return map_.get(namedDateStr);
        }

        /**
         * Returns the lookup key, so get called on a constant's string form gives that constant
         * back.
         */
        @Override
        public String toString()
        {
            return namedDateStr_;
        }
    }
}
