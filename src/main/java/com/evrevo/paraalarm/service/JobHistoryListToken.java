/*
 * Gson type token capturing List<JobHistory>, so fromJson can rebuild the generic list.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.reflect.TypeToken;
import com.evrevo.paraalarm.model.JobHistory;

import java.util.List;

class JobHistoryListToken extends TypeToken<List<JobHistory>> {
    JobHistoryListToken(JobHistoryParser parser) {
        this.parser = parser;
    }
    final JobHistoryParser parser;
}
