/*
 * Maps four JSON booleans, "trial", "trial_started", "previous_subscription" and "terms", to
 * camel-case fields for Jackson. Reading a document that lacks one of these keys leaves that field
 * false. The fields are primitives, so the NON_NULL rule never drops them, and writing always
 * emits all four in the listed order. Each with method sets one flag and returns this same object,
 * so several can be chained.
 */
package com.zenvatia.inkspired.data.models.register;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "trial",
        "trial_started",
        "previous_subscription",
        "terms"
})
public class WriterApp {

    @JsonProperty("trial")
    private boolean trial;
    @JsonProperty("trial_started")
    private boolean trialStarted;
    @JsonProperty("previous_subscription")
    private boolean previousSubscription;
    @JsonProperty("terms")
    private boolean terms;

    /**
     * No args constructor for use in serialization
     */
    public WriterApp() {
    }

    @JsonProperty("trial")
    public boolean isTrial() {
        return trial;
    }

    @JsonProperty("trial")
    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public WriterApp withTrial(boolean trial) {
        this.trial = trial;
        return this;
    }

    // The explicit annotation ties isTrialStarted to the snake-case key "trial_started"; otherwise
    // the name Jackson takes from the method by default would be trialStarted.
    @JsonProperty("trial_started")
    public boolean isTrialStarted() {
        return trialStarted;
    }

    @JsonProperty("trial_started")
    public void setTrialStarted(boolean trialStarted) {
        this.trialStarted = trialStarted;
    }

    public WriterApp withTrialStarted(boolean trialStarted) {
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
