// Stand-in for firebase-storage's com.google.firebase.storage.OnProgressListener (not served):
// hears of the bytes a storage task has moved so far.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
