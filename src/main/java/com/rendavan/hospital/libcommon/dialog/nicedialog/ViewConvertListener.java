/*
 * Abstract dialog callback whose convertView fills a dialog's views through a ViewHolder; it is
 * Parcelable so it can be stored in a Bundle. Nothing is written to the parcel, so CREATOR
 * rebuilds an anonymous instance whose convertView does nothing.
 */
package com.rendavan.hospital.libcommon.dialog.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;


public abstract class ViewConvertListener implements Parcelable {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public ViewConvertListener() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ViewConvertListener(Parcel in) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            return new ViewConvertListener(source) {
                @Override
                public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
