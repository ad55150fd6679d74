/*
 * Static helpers over the job manager held by the application singleton. Both calls hand the work
 * to the manager and return without waiting.
 */
package com.talderix.yxcarloan.baseframework;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.TagConstraint;
import com.talderix.yxcarloan.app.YXCarLoanApp;

/**
 * Background jobs on the application's job manager.
 */
public class JobQueueUtil {

    public static void startJobInBackground(Job job) {
        YXCarLoanApp.getInstance().getJobManager().addJobInBackground(job);
    }

    //取消带有该标签的任务
    public static void cancelJobInBackground(String tag) {
        // A null callback means no notice of which jobs were cancelled. TagConstraint.ANY matches
        // any job that carries this tag.
        YXCarLoanApp.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, tag);
    }
}
