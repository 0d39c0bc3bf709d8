/*
 * Presents several paging lists as one continuous list, with the segments joined in array order.
 * asList concatenates every segment's full list. subList maps a global inclusive index range onto
 * per-segment ranges, asks each overlapped segment for its own slice and appends the slices in
 * order. The total size is summed from the segments on first request and cached for later calls.
 */
package com.garderen.ui.api.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;

import java.util.ArrayList;
import java.util.List;

public class SpanningPagingList extends PagingList {
	private IPagingList[] segments;
	private int size;
	private static final long serialVersionUID = -4792695987311347456L;

	public SpanningPagingList(IPagingList[] segments) {
		// -1 marks the total size as not yet computed; size() fills it in on first use.
		this.size = -1;

		this.segments = segments;
	}

	@SuppressWarnings("rawtypes")
	public List asList() throws ApplicationException {
		ArrayList spanningPage = new ArrayList();
		for (IPagingList segment : segments) {
			spanningPage.addAll(segment.asList());
		}
		return spanningPage;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List subList(int beginIndex, int endIndex)
			throws ApplicationException {
		// endIndex is inclusive, so subList(2, 4) asks for three elements; an endIndex one below
		// beginIndex gives length 0 and an empty result.
		int length = endIndex - beginIndex + 1;
		if ((beginIndex < 0) || (length < 0)) {
			throw new IllegalArgumentException();
		}
		int size = size();
		// A range starting at or past the total size returns an empty list instead of failing.
		if ((length == 0) || (this.segments.length == 0) || (size == 0)
				|| (beginIndex >= size)) {
			return new ArrayList(0);
		}

		ArrayList spanningPage = new ArrayList(length);
		int masterBeginIndex = 0;
		int masterEndIndex = 0;
		for (int s = 0; s < this.segments.length; ++s) {
			int segmentBeginIndex;
			int segmentLength;
			int segmentSize = this.segments[s].size();
			// masterBeginIndex and masterEndIndex are the global inclusive bounds of segment s;
			// segments lying wholly before beginIndex only advance masterBeginIndex.
			masterEndIndex = masterBeginIndex + segmentSize - 1;

			if ((masterBeginIndex <= beginIndex)
					&& (beginIndex <= masterEndIndex)) {
				segmentBeginIndex = beginIndex - masterBeginIndex;
				// With segment sizes 3 and 4, subList(2, 4) takes index 2 from the first segment
				// (count min(1, 3) = 1), then indices 0..1 from the second (count min(4, 2) = 2).
				// Copying stops once length elements are gathered or the segments run out, so a
				// range past the end returns fewer elements.
				while ((s < this.segments.length)
						&& (spanningPage.size() != length)) {
					segmentLength = segmentSize - segmentBeginIndex;
					int remainLength = length - spanningPage.size();
					int count = Math.min(segmentLength, remainLength);
					// A count of zero, as from an empty segment, skips the segment's subList call.
					if (count > 0) {
						int segmentEndIndex = segmentBeginIndex + count - 1;
						List segmentList = this.segments[s].subList(
								segmentBeginIndex, segmentEndIndex);
						spanningPage.addAll(segmentList);
					}
					++s;
					if (s < this.segments.length) {
						segmentSize = this.segments[s].size();
						segmentBeginIndex = 0;
					}
				}
			} else {
				masterBeginIndex += segmentSize;
			}
		}
		return spanningPage;
	}

	/**
	 * Synchronized so concurrent first callers compute the cached total only once; later changes
	 * in segment sizes are not picked up.
	 */
	public synchronized int size() throws ApplicationException {
		if (this.size == -1) {
			this.size = 0;
			for (int s = 0; s < this.segments.length; ++s) {
				this.size += this.segments[s].size();
			}
		}
		return this.size;
	}
}
