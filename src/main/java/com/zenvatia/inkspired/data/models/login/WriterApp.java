/*
 * Holds four values read from a JSON object, which Jackson fills through the annotated setters and
 * writes back in the order trial, trial_started, previous_subscription, terms. Unknown keys in the
 * input are skipped. trial_started is left out of the output while it is null, but the three
 * booleans are always written because primitives cannot be null.
 */
package com.zenvatia.inkspired.data.models.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "trial",
    "trial_started",
    "previous_subscription",
    "terms"
})
public class WriterApp {

    // A missing trial key leaves this false, so after parsing, an absent key and an explicit false
    // read the same.
    @JsonProperty("trial")
    private boolean trial;
    // Kept as the raw JSON string with no date parsing; it is null when the key is absent or null.
    @JsonProperty("trial_started")
    private String trialStarted;
    @JsonProperty("previous_subscription")
    private boolean previousSubscription;
    @JsonProperty("terms")
    private boolean terms;

    @JsonProperty("trial")
    public boolean isTrial() {
        return trial;
    }

    @JsonProperty("trial")
    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    // Changes this same instance and returns it, so new
    // WriterApp().withTrial(true).withTerms(true) sets both flags on one object without making
    // copies.
    public WriterApp withTrial(boolean trial) {
        this.trial = trial;
        return this;
    }

    @JsonProperty("trial_started")
    public String getTrialStarted() {
        return trialStarted;
    }

    @JsonProperty("trial_started")
    public void setTrialStarted(String trialStarted) {
        this.trialStarted = trialStarted;
    }

    public WriterApp withTrialStarted(String trialStarted) {
        this.trialStarted = trialStarted;
        return this;
    }

    @JsonProperty("previous_subscription")
    public boolean isPreviousSubscription() {
        return previousSubscription;
    }

    @JsonProperty("previous_subscription")
    public void setPreviousSubscription(boolean previousSubscription) {
        this.previousSubscription = previousSubscription;
    }

    public WriterApp withPreviousSubscription(boolean previousSubscription) {
        this.previousSubscription = previousSubscription;
        return this;
    }

    @JsonProperty("terms")
    public boolean isTerms() {
        return terms;
    }

    @JsonProperty("terms")
    public void setTerms(boolean terms) {
        this.terms = terms;
    }

    public WriterApp withTerms(boolean terms) {
        this.terms = terms;
        return this;
    }

}
