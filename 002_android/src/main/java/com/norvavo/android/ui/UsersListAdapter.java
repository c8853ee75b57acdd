/*
 * Shows users in applause_user rows. A recycled row is reused when one is given, otherwise a new
 * one is inflated, and the row is bound to the user at that position through setUser.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norvavo.android.R;
import com.norvavo.android.common.User;

import java.util.List;

public class UsersListAdapter extends ArrayAdapter<User> {

    public UsersListAdapter(final Context context,  final List<User> userInfoList) {
        super(context, R.layout.applause_user, userInfoList);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final UserListAdapterRow userView;
        if (view == null) {
            // The layout root must be a UserListAdapterRow for this cast to succeed.
            userView = (UserListAdapterRow) LayoutInflater.from(getContext()).inflate(R.layout.applause_user, parent, false);
        } else {
            userView = (UserListAdapterRow) view;
        }
        final User userInfo = getItem(position);

        userView.setUser(userInfo);

        return userView;
    }
}
