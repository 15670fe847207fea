/*
 * Builds the task center screen as a list with one header row followed by one body row per task
 * center response. The header shows the gold coin count, an exit button, a link to the coin
 * details screen and a floating sign-in ball. The ball's visibility comes from the task list, and
 * its label comes from the reward amount pushed in through updateRewardCoin. Each body row hosts a
 * two-tab ViewPager2 whose pages are created with the row's response data. After binding, the
 * pager is measured and resized to its content so the outer list can lay it out at full height.
 */
package com.bridabex.nebulanotes.adapter.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.task.CoinDetailActivity;
import com.bridabex.nebulanotes.entitys.taskCenter.MessageEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;
import com.bridabex.nebulanotes.fragment.EarnCoinsFragment;
import com.bridabex.nebulanotes.fragment.ExchangeAreaFragment;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BODY = 1;

    private final List<TaskCenterResponse> itemEntities;
    private final FragmentActivity mFragmentActivity;


    /**
     * Reward amount shown on the sign ball, read only when the header is bound; zero or less
     * leaves the ball's existing text untouched.
     */
    private int rewardCoin;


    public TaskCenterAdapter(List<TaskCenterResponse> itemEntities, FragmentActivity fragmentActivity) {
        this.itemEntities = itemEntities;
        this.mFragmentActivity = fragmentActivity;
    }


    /**
     * Only stores the amount and notifies nothing, so the header shows it only after position 0 is
     * bound again.
     */
    public void updateRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.task_center_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.task_center_list_view, parent, false);
            return new MeItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header reads the first response (position 0) and is left unbound when the list
            // is empty, since getItemCount still reports the header row.
            if (position < itemEntities.size()) {
                headerHolder.bind(itemEntities.get(position), rewardCoin);
            }
        } else {
            MeItemViewHolder meHolder = (MeItemViewHolder) holder;
            // Body rows are shifted by one for the header: with two responses, position 1 binds
            // entry 0 and position 2 binds entry 1, so the header and the first body row both read
            // entry 0.
            int dataPosition = position - 1;
            if (dataPosition < itemEntities.size()) {
                meHolder.bind(itemEntities.get(dataPosition));

                // 延迟测量以确保布局完成
                meHolder.itemView.post(() -> {
                    if (meHolder.viewPager != null) {
                        ViewGroup.LayoutParams params = meHolder.viewPager.getLayoutParams();
                        params.height = calculateContentHeight(meHolder);
                        meHolder.viewPager.setLayoutParams(params);

                        // 请求整个列表重新布局
                        ViewGroup parent = (ViewGroup) meHolder.itemView.getParent();
                        if (parent != null) {
                            parent.requestLayout();
                        }
                    }
                });
            }
        }
    }

    /**
     * Measures the pager at exactly the row's width with no height limit, so the result is the
     * height its current page content asks for; e.g. a 1080 px wide row whose page content stacks
     * to 2400 px returns 2400.
     */
    private int calculateContentHeight(MeItemViewHolder holder) {
        int width = View.MeasureSpec.makeMeasureSpec(
                holder.itemView.getWidth(),
                View.MeasureSpec.EXACTLY
        );
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.viewPager.measure(width, height);
        return holder.viewPager.getMeasuredHeight();
    }

    @Override
    public int getItemCount() {
        return itemEntities.size() + 1; // +1 for header
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_BODY;
    }

    /**
     * The pager adapter is created once per holder, so a recycled row keeps its adapter and only
     * receives new data through bind.
     */
    class MeItemViewHolder extends RecyclerView.ViewHolder {

        public ViewPager2 viewPager;
        private final ViewPagerAdapter adapter;

        public MeItemViewHolder(@NonNull View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.task_center_viewPager);
            TabLayout tabLayout = itemView.findViewById(R.id.task_center_tab_layout);

            adapter = new ViewPagerAdapter(mFragmentActivity);
            viewPager.setAdapter(adapter);

            // Tab titles follow ViewPagerAdapter's fixed page order, 0 for earning coins and 1 for
            // the exchange area. attach() comes after setAdapter because the mediator reads the
            // pager's adapter when it attaches.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                switch (position) {
                    case 0:
                        tab.setText(itemView.getResources().getString(R.string.earn_coins));
                        break;
                    case 1:
                        tab.setText(itemView.getResources().getString(R.string.exchange_area));
                        break;
                }
            }).attach();
        }

        /**
         * Null items are ignored. The data is only stored in the adapter, so it reaches pages
         * created after this call; fragments already built keep the arguments they were given.
         */
        public void bind(TaskCenterResponse item) {
            if (item != null) {
                adapter.setTaskData(item);
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_task_center_coin;

        /**
         * Counts binds of this holder; only the first bind writes the incoming amount straight to
         * the screen.
         */
        private int refresh_count;
        /**
         * Amount currently on screen, which is also the value sent as the "coin" extra to the
         * details screen.
         */
        private int coin_amount_pre;

        private final LottieAnimationView coin_anim;


        private final TextView tv_ball_1;


        private final ConstraintLayout sign_ball;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            View viewHeaderStatusBar = itemView.findViewById(R.id.view_header_status_bar);
            // The spacer view is given the status bar's height so the header content starts below
            // the status bar.
            int statusBarHeight = getStatusBarHeight(itemView);

            // Set the height of the view to the height of the status bar
            viewHeaderStatusBar.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    statusBarHeight
            ));
            ImageView ivTaskCenterExit = itemView.findViewById(R.id.iv_task_center_exit);
            ivTaskCenterExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentActivity.finish();
                }
            });

            tv_task_center_coin = itemView.findViewById(R.id.tv_task_center_coin);
            tv_ball_1 = itemView.findViewById(R.id.tv_ball_1);

            LinearLayout ll_task_center_coin = itemView.findViewById(R.id.ll_task_center_coin);
            ll_task_center_coin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转
                    Intent intent = new Intent(itemView.getContext(), CoinDetailActivity.class);
                    // Sends the amount on screen, which can lag behind the latest response while
                    // an increase waits for the coin animation.
                    intent.putExtra("coin", coin_amount_pre);
                    itemView.getContext().startActivity(intent);
                }
            });

            sign_ball = itemView.findViewById(R.id.cl_task_center_ball_1);


            // Started once, when the holder is created, not on every bind.
            startFloatingAnimation(sign_ball);

            coin_anim = itemView.findViewById(R.id.lottie_coin_view);
            sign_ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not open the dialog itself; whichever EventBus subscriber
                    // handles this message does.
                    EventBus.getDefault().post(new MessageEvent("OPEN_SIGN_DIALOG"));
                }
            });
        }

        public void bind(TaskCenterResponse item, int rewardCoin) {
            if (item == null) {
                return;
            }

            updateSignBoll(item, rewardCoin);
            updateCoin(item);
        }

        /**
         * Looks up the platform's status_bar_height dimension by name and returns 0 when the
         * resource id is not found, which leaves the spacer with no height.
         */
        private int getStatusBarHeight(View view) {
            int result = 0;
            int resourceId = view.getContext().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = view.getContext().getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }

        /**
         * Holds back upward jumps in the shown amount. After the first bind, a changed amount
         * leaves the old value on screen. If the coin animation setting is on, the animation plays
         * and the new amount appears when it ends; if it is off, only a drop is shown at once.
         * Example: shown 100, response 150, setting on: 100 stays until the animation ends, then
         * 150. With the setting off, 100 stays; with a response of 80, 80 is shown at once.
         */
        private void updateCoin(TaskCenterResponse item) {
            refresh_count++;
            if (refresh_count == 1) {
                coin_amount_pre = item.getGoldCoins();
                tv_task_center_coin.setText(String.valueOf(coin_amount_pre));
            } else {
                if (coin_amount_pre != item.getGoldCoins()) {
                    tv_task_center_coin.setText(String.valueOf(coin_amount_pre));
                } else {
                    coin_amount_pre = item.getGoldCoins();
                    tv_task_center_coin.setText(String.valueOf(coin_amount_pre));
                }
            }

            if (GlobalSetting.getInstance(itemView.getContext()).coinAnimation()) {
                coin_anim.playAnimation();
                coin_anim.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        coin_amount_pre = item.getGoldCoins();
                        tv_task_center_coin.setText(String.valueOf(coin_amount_pre));
                    }
                });
                // Clearing the setting makes the animation one-shot: later binds take the else
                // branch until the setting is turned on again elsewhere.
                GlobalSetting.getInstance(itemView.getContext()).showCoinAnimation(false);
            } else {
                if (item.getGoldCoins() < coin_amount_pre) {
                    coin_amount_pre = item.getGoldCoins();
                    tv_task_center_coin.setText(String.valueOf(coin_amount_pre));
                }
            }
        }


        /**
         * Hides the ball when any task named SIGN has status 2 and shows it otherwise; the label
         * is rewritten through sign_reward_text only when rewardCoin is positive.
         */
        private void updateSignBoll(TaskCenterResponse item, int rewardCoin) {
            // The lambda cannot assign to a local boolean, so the flag is held in an
            // AtomicBoolean.
            AtomicBoolean isExit = new AtomicBoolean(false);
            item.getTaskList().forEach(taskResponse -> {
                if (taskResponse.getTaskName().equals("SIGN") && taskResponse.getStatus() == 2) {
                    isExit.set(true);
                }
            });


            if (rewardCoin > 0) {
                tv_ball_1.setText(itemView.getContext().getString(R.string.sign_reward_text, rewardCoin));
            }

            if (isExit.get()) {
                sign_ball.setVisibility(View.GONE);
            } else {
                sign_ball.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Moves the ball up by floating_range, back, down by the same range and back over 2.5 s.
         * REVERSE mode replays the path backward on alternate passes, and because the path is
         * symmetric the motion stays smooth. Example: a 10 px range runs through 0, -10, 0, 10 and
         * 0 px.
         */
        private void startFloatingAnimation(View ball) {
            float floatingRange = ball.getResources().getDimensionPixelOffset(R.dimen.floating_range);
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    ball,
                    "translationY",
                    0f, -floatingRange, 0f, floatingRange, 0f
            );

            animator.setDuration(2500); // 2.5 seconds per pass
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
            // Cancelling on detach also clears isStarted, so when the ball is attached again, for
            // example after its row is recycled, the animation restarts.
            ball.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!animator.isStarted()) {
                        animator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                }
            });
        }
    }


    /**
     * Static, so it holds no reference to the outer adapter; it always serves exactly two pages.
     */
    private static class ViewPagerAdapter extends FragmentStateAdapter {

        private TaskCenterResponse taskData;  // 存储 taskData

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }


        // 设置数据的方法
        public void setTaskData(TaskCenterResponse taskData) {
            this.taskData = taskData;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Page 0 receives the whole response under "task_data", and page 1 receives only the
            // gold coin count under "gold_coins". With no data set, each fragment gets an empty
            // bundle.
            switch (position) {
                case 0:
                    // 自赚
                    EarnCoinsFragment earnCoinsFragment = new EarnCoinsFragment();
                    // 将数据通过 Bundle 传递给 EarnCoinsFragment
                    Bundle args0 = new Bundle();
                    if (taskData != null) {
                        args0.putParcelable("task_data", taskData);
                    }
                    earnCoinsFragment.setArguments(args0);

                    return earnCoinsFragment;
                case 1:
                    // 消耗
                    ExchangeAreaFragment meFragment = new ExchangeAreaFragment();
                    // 将数据通过 Bundle 传递给 ExchangeAreaFragment
                    Bundle args1 = new Bundle();
                    if (taskData != null) {
                        args1.putInt("gold_coins", taskData.getGoldCoins());
                    }
                    meFragment.setArguments(args1);
                    return meFragment;
                default:
                    // Any position other than 0 or 1 throws, which matches getItemCount returning
                    // 2.
                    throw new IllegalArgumentException("Invalid position");
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

}
