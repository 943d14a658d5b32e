// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Play services Tasks, for the push
// service stand-in): told when a Task has finished.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
