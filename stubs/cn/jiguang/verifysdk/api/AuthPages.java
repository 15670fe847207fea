// Stand-in for the Jiguang JVerification SDK (极光一键登录): its one-tap and SMS sign-in pages, as
// plain full-screen dialogs over the app's screen. Texts, privacy documents, listeners and the
// app's own views come from the JVerifyUIConfig the app set; the app's views keep their
// RelativeLayout positions.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class AuthPages {

    private static Dialog page;
    private static RelativeLayout pageRoot;

    static void showLogin(Context context, String number, LoginSettings settings, VerifyListener listener) {
        JVerifyUIConfig config = JVerificationInterface.portraitConfig;
        List<PrivacyBean> documents = list(config, "privacyNameAndUrlBeanList");
        LinearLayout column = open(context, () -> {
            listener.onResult(JVerificationInterface.LOGIN_CANCELED, "用户取消登录", null, null);
            if (settings.getAuthPageEventListener() != null) {
                settings.getAuthPageEventListener().onEvent(2, "auth page closed");
            }
        });
        TextView numberView = text(context, column, number.substring(0, 3) + "****" + number.substring(number.length() - 4), 24);
        numberView.setTextColor(color(config, "numberColor", Color.WHITE));
        // The China Mobile slogan is fixed here whatever the number's operator, while the SDK
        // shows the slogan of the operator that actually carries the number.
        text(context, column, "认证服务由中国移动提供", 12).setTextColor(color(config, "sloganTextColor", Color.LTGRAY));
        Button login = button(context, column, string(config, "logBtnText", "本机号码一键登录"));
        CheckBox privacy = privacy(context, column, config, documents);
        Runnable done = () -> {
            listener.onResult(JVerificationInterface.LOGIN_SUCCESS, JVerificationInterface.token(number),
                    JVerificationInterface.OPERATOR, null);
            if (settings.isAutoFinish()) {
                close();
            }
        };
        login.setOnClickListener(v -> {
            if (privacy.isChecked()) {
                done.run();
                return;
            }
            Object action = option(config, "loginActionListener");
            Object[] hint = (Object[]) option(config, "enableHintToast");
            if (action != null) {
                // the app confirms the documents itself, then lets the sign-in go on
                ((JVerifyLoginBtClickCallback) action).login(context, activity(context), documents, () -> {
                    privacy.setChecked(true);
                    done.run();
                });
            } else if (Boolean.TRUE.equals(option(config, "enablePrivacyCheckDialog"))) {
                checkDialog(context, config, documents, () -> {
                    privacy.setChecked(true);
                    done.run();
                });
            } else if (hint != null && Boolean.TRUE.equals(hint[0])) {
                ((Toast) hint[1]).show();
            }
        });
        addViews(context, config == null ? null : config.customViews);
    }

    static void showSms(Context context, boolean autoFinish, SmsListener listener) {
        JVerifyUIConfig config = JVerificationInterface.portraitConfig;
        List<PrivacyBean> documents = list(config, "smsPrivacyBeanList");
        LinearLayout column = open(context, null);
        text(context, column, "验证码登录", 20).setTextColor(Color.WHITE);
        EditText phone = input(context, column, "请输入手机号", InputType.TYPE_CLASS_PHONE);
        EditText code = input(context, column, "请输入验证码", InputType.TYPE_CLASS_NUMBER);
        Button send = button(context, column, "获取验证码");
        Button login = button(context, column, "登录");
        CheckBox privacy = privacy(context, column, config, documents);
        String[] sent = new String[2];
        send.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            Object[] invalid = (Object[]) option(config, "smsGetVerifyCodeDialog");
            if (!number.matches("1\\d{10}")) {
                if (invalid != null && Boolean.TRUE.equals(invalid[0])) {
                    ((Toast) invalid[1]).show();
                }
                return;
            }
            sent[0] = number;
            // No SMS is sent and no server takes part: the six-digit code is drawn on the device
            // and checked only against the sent array below, so any number that passes the pattern
            // can sign in.
            sent[1] = String.format("%06d", new Random().nextInt(1000000));
            send.setText("已发送");
            code.setText(sent[1]); // the SMS arrives and its code is filled in
        });
        Runnable verify = () -> {
            String number = phone.getText().toString().trim();
            if (number.equals(sent[0]) && code.getText().toString().trim().equals(sent[1])) {
                listener.onResult(JVerificationInterface.SMS_LOGIN_SUCCESS, "登录成功", number);
                if (autoFinish) {
                    close();
                }
            } else {
                listener.onResult(JVerificationInterface.SMS_CODE_WRONG, "验证码错误", null);
            }
        };
        login.setOnClickListener(v -> {
            Object action = option(config, "smsClickActionListener");
            if (action != null) {
                ((SmsClickActionListener) action).onClicked(2019, "login button clicked", context,
                        phone.getText().toString(), privacy.isChecked(), documents, verify::run);
            } else if (privacy.isChecked()) {
                verify.run();
            }
        });
        addViews(context, config == null ? null : config.smsCustomViews);
    }

    static void close() {
        if (page != null && page.isShowing()) {
            page.dismiss();
        }
        page = null;
    }

    /** A new full-screen page with a back row and an empty column; onBack runs when the user leaves. */
    private static LinearLayout open(Context context, Runnable onBack) {
        close();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(0xFF1E1E24);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(dp(context, 24), dp(context, 16), dp(context, 24), 0);
        root.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView back = text(context, column, "返回", 16);
        back.setTextColor(Color.WHITE);
        ((LinearLayout.LayoutParams) back.getLayoutParams()).gravity = Gravity.START;
        back.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            page = null;
            if (onBack != null) {
                onBack.run();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        page = dialog;
        pageRoot = root;
        return column;
    }

    private static void addViews(Context context, List<JVerifyUIConfig.CustomView> views) {
        for (JVerifyUIConfig.CustomView custom : views == null ? new ArrayList<JVerifyUIConfig.CustomView>() : views) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            pageRoot.addView(custom.view);
            custom.view.setOnClickListener(v -> {
                if (custom.callback != null) {
                    custom.callback.onClicked(context, v);
                }
                if (custom.finishFlag) {
                    close();
                }
            });
        }
    }

    /** The SDK's own privacy check dialog: the documents, a confirm button and the app's views. */
    private static void checkDialog(Context context, JVerifyUIConfig config, List<PrivacyBean> documents, Runnable confirmed) {
        Dialog dialog = new Dialog(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 16));
        column.setBackgroundColor(0xFF25252B);
        text(context, column, string(config, "privacyCheckDialogTitleText", "请阅读并同意以下条款"), 16).setTextColor(Color.WHITE);
        text(context, column, names(documents), 14).setTextColor(Color.LTGRAY);
        button(context, column, string(config, "privacyCheckDialogLogBtnText", "确定")).setOnClickListener(v -> {
            dialog.dismiss();
            confirmed.run();
        });
        for (JVerifyUIConfig.CustomView custom : config.checkDialogViews) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            column.addView(custom.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            custom.view.setOnClickListener(v -> {
                custom.callback.onClicked(context, v);
                dialog.dismiss();
            });
        }
        dialog.setContentView(column);
        dialog.show();
    }

    private static CheckBox privacy(Context context, LinearLayout column, JVerifyUIConfig config, List<PrivacyBean> documents) {
        Object[] around = (Object[]) option(config, "privacyText");
        CheckBox box = new CheckBox(context);
        // The document names appear as plain checkbox text and open nothing, whereas in the SDK
        // each privacy document is a link to its page.
        box.setText((around == null ? "我已阅读并同意 " : around[0]) + names(documents) + (around == null ? "" : around[1]));
        box.setTextColor(Color.LTGRAY);
        box.setChecked(Boolean.TRUE.equals(option(config, "privacyState")));
        column.addView(box);
        return box;
    }

    private static String names(List<PrivacyBean> documents) {
        StringBuilder names = new StringBuilder();
        for (PrivacyBean document : documents) {
            names.append(document.getName());
        }
        return names.toString();
    }

    private static TextView text(Context context, LinearLayout column, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setPadding(0, dp(context, 8), 0, dp(context, 8));
        column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static Button button(Context context, LinearLayout column, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setBackgroundColor(0xFFFFD66B);
        button.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48));
        params.topMargin = dp(context, 12);
        column.addView(button, params);
        return button;
    }

    private static EditText input(Context context, LinearLayout column, String hint, int type) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setInputType(type);
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(Color.GRAY);
        column.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return input;
    }

    private static Object option(JVerifyUIConfig config, String name) {
        return config == null ? null : config.getOption(name);
    }

    private static String string(JVerifyUIConfig config, String name, String otherwise) {
        Object value = option(config, name);
        return value instanceof String && !((String) value).isEmpty() ? (String) value : otherwise;
    }

    private static int color(JVerifyUIConfig config, String name, int otherwise) {
        Object value = option(config, name);
        return value instanceof Integer ? (Integer) value : otherwise;
    }

    @SuppressWarnings("unchecked")
    private static List<PrivacyBean> list(JVerifyUIConfig config, String name) {
        Object value = option(config, name);
        return value instanceof List ? (List<PrivacyBean>) value : new ArrayList<>();
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
