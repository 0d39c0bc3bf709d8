/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobItemWhereClause): the
 * terms that select the items of recorded deployment jobs (JobItemDBQuery). The host program can't be
 * had here. How the terms select: an item matches when it meets every term (any one of them after
 * setMatchAny(true)); nested JobItemWhereClauses count as terms. checkJobId keeps (EQUAL) or drops
 * (NOT_EQUAL) the items of the job; checkJobStageId does the same for the jobs deploying to the stage
 * (a stage's id is its name); checkPrimaries keeps the items the job was asked for.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.ObjectQueryOp;

public class JobItemWhereClause extends WhereClause {
    private ObjectQueryOp jobOp;
    private String jobId;
    private ObjectQueryOp stageOp;
    private String stage;
    private boolean primaries;
    private final List<JobItemWhereClause> nested = new ArrayList<JobItemWhereClause>();

    public JobItemWhereClause() throws ASException {
    }

    public void checkJobId(ObjectQueryOp op, ObjectId jobId) throws ASException {
        this.jobOp = op;
        this.jobId = WhereTerm.idOf(jobId);
    }

    public void checkJobStageId(ObjectQueryOp op, ObjectId stageId) throws ASException {
        this.stageOp = op;
        this.stage = WhereTerm.idOf(stageId);
    }

    public void checkPrimaries() throws ASException {
        this.primaries = true;
    }

    @Override
    public void addWhereClause(WhereClause clause) throws ApplicationException {
        if (clause instanceof JobItemWhereClause) {
            nested.add((JobItemWhereClause) clause);
        }
    }

    boolean matches(JobData job, JobData.Item item) {
        List<Boolean> results = new ArrayList<Boolean>();
        if (jobId != null) {
            boolean same = jobId.equals(job.id.getId());
            results.add(jobOp == ObjectQueryOp.NOT_EQUAL ? !same : same);
        }
        if (stage != null) {
            boolean same = job.stages.contains(stage);
            results.add(stageOp == ObjectQueryOp.NOT_EQUAL ? !same : same);
        }
        if (primaries) {
            results.add(item.primary);
        }
        for (JobItemWhereClause clause : nested) {
            results.add(clause.matches(job, item));
        }
        return results.isEmpty() || (matchAny ? results.contains(Boolean.TRUE) : !results.contains(Boolean.FALSE));
    }
}
