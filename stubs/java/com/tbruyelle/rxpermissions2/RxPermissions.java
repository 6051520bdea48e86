// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2) on RxJava 2: requests are answered from Android's permission state.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Each permission is answered with what the system holds for the app now (checkSelfPermission);
 * no dialog is shown. The Observables emit on subscribe, on the subscribing thread.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> answers = new ArrayList<>();
            for (String permission : permissions) {
                boolean granted = isGranted(permission);
                answers.add(new Permission(permission, granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
            }
            return Observable.fromIterable(answers);
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
