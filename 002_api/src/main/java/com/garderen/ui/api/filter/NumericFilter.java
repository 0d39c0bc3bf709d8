/*
 * Builds numeric search terms from a JSON filter description and adds them to a where clause. The
 * constructor parses the description into a list of Entry comparisons. addFilterTerm later hands
 * each Entry to the target clause, grouping several under one AND-ed nested clause. Each Entry
 * maps its comparison to a number operator and applies it as an attribute check on content
 * instance clauses or as a file-size check on static file clauses.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.util.IQueryOp;
import com.garderen.util.NumberQueryOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class NumericFilter extends AbstractFilter {
	private static final String VALUE1 = "value1";
	public static final String VALUE2 = "value2";

	public NumericFilter(JSONObject filterObject) throws JSONException {
		super(filterObject);
		// value_ must hold a mutable list before append runs, because getListValue returns an
		// unmodifiable empty list for any value that is not a list.
		value_ = new ArrayList<Entry>(2);
		append(filterObject);
	}

	/**
	 * The keys are read from dataObj_, while each Entry is built from the given object. A lone
	 * value2 adds nothing, and value1 on its own adds one Entry with the default comparison.
	 */
	public void append(JSONObject filterObject) throws JSONException {
		List<Entry> valueList = getListValue();
		if (dataObj_.has("value")) {
			valueList.add(new Entry(filterObject));
		}
		// a value pair describes an open range between the two values
		if (dataObj_.has(VALUE1) && dataObj_.has(VALUE2)) {
			// For value1 "10" and value2 "20" this yields field > 10 and field < 20, so both
			// bounds are excluded.
			valueList.add(new Entry(filterObject, dataObj_.getString(VALUE1), AbstractComparisonFilter.Comparison.GT));
			valueList.add(new Entry(filterObject, dataObj_.getString(VALUE2), AbstractComparisonFilter.Comparison.LT));
		}
		if (dataObj_.has(VALUE1) && !dataObj_.has(VALUE2)) {
			valueList.add(new Entry(filterObject, dataObj_.getString(VALUE1)));
		}
	}

	@Override
	public void addFilterTerm(WhereClause clause) throws UIException {
		List<Entry> entries = getListValue();
		// One entry goes straight into the caller's clause. Zero or several go into a nested
		// clause with match-any off, so every term must hold; with zero entries that nested clause
		// is still added, empty.
		if (entries.size() == 1) {
			entries.get(0).addFilterTerm(clause);
		} else {
			WhereClause andClause = getNewWhereClause(clause);
			andClause.setMatchAny(false);
			for (Entry entry: entries) {
				entry.addFilterTerm(andClause);
			}
			try {
				clause.addWhereClause(andClause);
			} catch (ApplicationException e) {
				throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
			}
		}
	}

	public List<Entry> getListValue() {
		if (List.class.isInstance(value_)) {
			List<?> list = List.class.cast(value_);
			return CollectionsUtil.uncheckedConvert(list);
		}
		return Collections.emptyList();
	}

	@Override
	public String getType() {
		return "numeric";
	}

	public static class Entry extends AbstractComparisonFilter {

		public Entry(JSONObject filterObject) throws JSONException {
			super(filterObject);
		}

		public Entry(JSONObject filterObject, String value) throws JSONException {
			this(filterObject);
			value_ = value;
		}

		public Entry(JSONObject filterObject, String value, Comparison comparison) throws JSONException {
			this(filterObject, value);
			comparison_ = comparison;
		}

		@Override
		public void addFilterTerm(WhereClause clause) throws UIException {
			// A null operator means the comparison has no mapping, and the term is dropped in
			// either branch.
			if (ContentInstanceWhereClause.class.isInstance(clause)) {
				ContentInstanceWhereClause ciWC = ContentInstanceWhereClause.class.cast(clause);
				IQueryOp op = getComparisonOperator();
				if (op != null) {
					ciWC.checkAttribute(AttributeUtil.untagAttribute(getField()), op, getValue());
				}
			} else if (StaticFileWhereClause.class.isInstance(clause)) {
				StaticFileWhereClause sfWC = StaticFileWhereClause.class.cast(clause);
				// The field is not used here, and the value must parse as a whole number, so "1.5"
				// throws NumberFormatException.
				Long longVal = Long.parseLong(getValue().toString());
				IQueryOp op = getComparisonOperator();
				if (op != null) {
					sfWC.checkFileSize((NumberQueryOp) op, longVal);
				}
			} else if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unknown where clause for numeric filter: " + clause.getClass().getName());
			}
		}

		/**
		 * Only EQ, LT and GT map to an operator; every other comparison yields null.
		 */
		private IQueryOp getComparisonOperator() {
			switch (getComparison()) {
			case EQ:
				return NumberQueryOp.EQUAL;
			case LT:
				return NumberQueryOp.LESS_THAN;
			case GT:
				return NumberQueryOp.GREATER_THAN;
			}
			return null;
		}

		public double getNumericValue() {
			// Entries built with a String value give 0 here, since only a Double is returned.
			if (Double.class.isInstance(value_)) {
				return Double.class.cast(value_);
			}
			return 0;
		}

		@Override
		public String getType() {
			return "numeric";
		}

	}

}
