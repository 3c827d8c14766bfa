/*
 * Part of the stand-in for com.tbruyelle.rxpermissions2 (no registry serves that library): the
 * headless fragment through which RxPermissions asks for permissions and gets the answer.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

/** Asks the system for permissions and emits whether all were granted. */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;

    @SuppressWarnings("deprecation")
    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = mNextRequestCode++;
        mPending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
        if (emitter == null) {
            return;
        }
        mPending.remove(requestCode);
        // An interrupted request comes back with no results: that counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
