/*
 * Lists function entries as a title and an icon, and routes a tap by the entry's id to one of four
 * screens. Each route first asks AuthManager whether a login is required. If it is, a LoginEvent
 * is posted on the default EventBus instead of navigating. Entry 1 also requires biometrics to be
 * usable before it opens the fingerprint screen.
 */
package com.bridabex.nebulanotes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.FingerprintVerificationActivity;
import com.bridabex.nebulanotes.activity.diary.RecycleBinActivity;
import com.bridabex.nebulanotes.activity.diary.StarredDiaryActivity;
import com.bridabex.nebulanotes.activity.folder.AlbumActivity;
import com.bridabex.nebulanotes.entitys.login.LoginEvent;
import com.bridabex.nebulanotes.entitys.me.MeFunctionItem;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.security.BiometricUtil;
import com.bridabex.nebulanotes.widget.CustomToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageDiaryAdapter extends RecyclerView.Adapter<ManageDiaryAdapter.ViewHolder> {

    /**
     * Kept as the caller's list, not copied, so changes to it appear once the adapter is notified.
     */
    private final List<MeFunctionItem> items;

    /**
     * Used for every AuthManager and every navigation, instead of the context of the tapped view.
     */
    private final Context mContext;

    public ManageDiaryAdapter(List<MeFunctionItem> items, Context context) {
        this.items = items;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_me_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position), mContext);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_function;
        private final ImageView iv_function;
        private final ConstraintLayout cl_item;
        /**
         * Created lazily on the first bind from the adapter's context and reused when this holder
         * is rebound.
         */
        private AuthManager mAuthManager;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_function = itemView.findViewById(R.id.tv_function);
            iv_function = itemView.findViewById(R.id.iv_function);
            cl_item = itemView.findViewById(R.id.cl_enter_function);
        }

        public void bind(MeFunctionItem item, Context context) {
            if (mAuthManager == null) {
                mAuthManager = new AuthManager(context);
            }
            tv_function.setText(item.getTitle());
            iv_function.setImageResource(item.getIconResourceId());
            cl_item.setOnClickListener(view -> {

                // Arrow cases do not fall through. Ids other than 1 to 4 make a tap do nothing.
                switch (item.getId()) {
                    case 1 -> {
                        StringBuilder reason = new StringBuilder();
                        // BiometricUtil writes the reason into the builder when biometrics cannot
                        // be used. The toast shows it, and the return leaves only this click
                        // handler, so no screen is opened.
                        if (!BiometricUtil.isBiometricUsable(cl_item.getContext(), reason)) {
                            CustomToast.showLong(cl_item.getContext(), reason.toString());
                            return;
                        }
                        // The fingerprint screen receives "PrivateDiaryActivity" as its
                        // destination extra, while the other entries pass an empty string.
                        startActivityWithCheckLogin(context, "PrivateDiaryActivity", FingerprintVerificationActivity.class);
                    }
                    case 2 -> startActivityWithCheckLogin(context, "", StarredDiaryActivity.class);
                    case 3 -> startActivityWithCheckLogin(context, "", RecycleBinActivity.class);
                    case 4 -> startActivityWithCheckLogin(context, "", AlbumActivity.class);
                }
            });
        }

        private void startActivity(Context context, String destination, Class<?> activityName) {
            Intent intent = new Intent(context, activityName);
            intent.putExtra("destination", destination);
            context.startActivity(intent);
        }

        private void startActivityWithCheckLogin(Context context, String destination, Class<?> activityName) {
            // When a login is required, nothing is started and the chosen screen is not
            // remembered. Only the event is posted, for whatever subscriber handles it.
            if (mAuthManager.shouldLogin()) {
                // 需要登录时
                EventBus.getDefault().post(new LoginEvent(2, 3));
            } else {
                startActivity(context, destination, activityName);
            }
        }
    }
}
