package com.norvavo.android.logic;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvavo.android.common.Bootstrap;
import com.norvavo.android.common.ConditionFilters;
import com.norvavo.android.common.User;

import java.util.Arrays;

/**
 * The IdentifyResponse class is the representation of the response to a web API call. It is used to
 * simplify the storage of the response data and serves as a typical set object.
 * 
 */
public class IdentifyResponse implements Parcelable {

    public static final String TAG = IdentifyResponse.class.getSimpleName();

    private IdentifyResult result;
    private Bootstrap bootstrap;
    private User[] users;

    /**
     * @see IdentifyResult
     */
    public IdentifyResult getResult() {
        return result;
    }

    /**
     * @see Bootstrap
     */
    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    /**
     * The configuration from bootstrap object.
     * 
     * @return The condition filters configuration of the bootstrap.
     */
    public ConditionFilters getConfiguration() {
        // Throws NullPointerException when there is no bootstrap, for example on the OFFLINE
        // response built after a network failure.
        return bootstrap.getConfiguration();
    }

    /**
     * @see User
     */
    public User[] getUsers() {
        return users;
    }
    
    public IdentifyResponse(IdentifyResult identifyResult, Bootstrap bootstrap, User[] users) {
        this.result = identifyResult;
        this.bootstrap = bootstrap;
        this.users = users;
    }

    public IdentifyResponse(Parcel src) {
        this.readFromParcel(src);
    }

    public String toString() {
        // Requires a non-null result. Null users print as 0 users, e.g. "<OFFLINE, 0 users>".
        return "<" + this.result.toString() + ", " + (this.users!=null ? this.users.length : 0) + 
                " users>";
    }

    public static final Parcelable.Creator<IdentifyResponse> CREATOR = 
            new Parcelable.Creator<IdentifyResponse>() {

                public IdentifyResponse[] newArray(int size) {
                    return new IdentifyResponse[size];
                }

                public IdentifyResponse createFromParcel(Parcel source) {
                    return new IdentifyResponse(source);
                }
            };

    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match readFromParcel: result, bootstrap, users.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel passes this string to valueOf, so it must be the enum constant's name,
        // and result must not be null.
        dest.writeString(this.result.toString());
        dest.writeParcelable(this.bootstrap, flags);
        dest.writeArray(this.users);
    }

    public final void readFromParcel(Parcel src) {
        this.result = IdentifyResult.valueOf(src.readString());
        this.bootstrap = (Bootstrap) src.readParcelable(Bootstrap.class.getClassLoader());
        // readArray returns an Object[], so the elements are copied into a User[]
        Object[] usersArray = src.readArray(User.class.getClassLoader());
        // copyOf throws ArrayStoreException if any element read back is not a User.
        this.users = usersArray != null ? Arrays.copyOf(usersArray, usersArray.length, User[].class) : null;
    }
}
