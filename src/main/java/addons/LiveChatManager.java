/*
 * Opens in-app customer chat for whichever provider is configured, keeping that choice and its
 * settings in static fields shared across the app. setProvider turns a provider name into the
 * integer code stored in provider, and chatKey, htmlContent and pageUrl are expected to be set
 * before openChat runs. openChat branches on that code: Zendesk and LiveChatInc go through their
 * SDKs, while Tidio, the hosted chat page, richPanel and Shopify Inbox start HTMLActivity with
 * either an html or a url extra. initZendesk only initializes Zendesk when provider is already 0,
 * so setProvider has to run first, and hideChatWindow only acts on the LiveChatInc window that
 * openChat created.
 */
package addons;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowView;
import com.qualaro.model.AppConfig;
import com.qualaro.model.AppConstants;
import com.qualaro.model.UserSession;
import com.qualaro.robin.activity.HTMLActivity;

import java.util.HashMap;

import app.common.AppHelper;

import analytics.EventSource;

import app.config.LogLevel;

import utils.TranslationUtils;
import utils.ViewUtils;

import zendesk.android.Zendesk;
import zendesk.messaging.android.DefaultMessagingFactory;

public class LiveChatManager {
    /**
     * Integer provider code set by setProvider; it stays -1 until a known name arrives, and
     * openChat handles a code with no branch, including -1, by only logging the integration event.
     */
    public static int provider = -1;
    /**
     * Provider key passed to Zendesk.initialize and ChatWindowConfiguration, and inserted into the
     * Tidio script address by buildTidioHtml.
     */
    public static String chatKey;
    /**
     * This and trackingAction are passed to logIntegrationEvent at the end of openChat as its
     * category and action arguments.
     */
    public static String trackingCategory;
    public static String trackingAction;
    @SuppressLint("StaticFieldLeak")
    static ChatWindowView chatWindow;
    /**
     * Rebuilt on every LiveChatInc open, but applied to chatWindow only when the window is first
     * created.
     */
    static ChatWindowConfiguration chatConfig;
    /**
     * Page HTML for HTMLActivity: buildTidioHtml fills it and keeps the result here, and the
     * richPanel branch shows it as it stands, opening only when it is non-empty.
     */
    public static String htmlContent = "";
    /**
     * Address opened for the Shopify Inbox code 14; openChat skips that branch while it is empty.
     */
    public static String pageUrl = "";

    /**
     * Ready and error callbacks for Zendesk.initialize; both ignore their argument, so the outcome
     * of initialization is not recorded anywhere.
     */
    private static void onZendeskReady(Zendesk zendesk) {

    }

    private static void onZendeskError(Throwable exception) {

    }

    /**
     * Initializes Zendesk with chatKey only when provider is 0; any exception thrown during
     * initialization is printed and swallowed.
     */
    public static void initZendesk(Context context){
        try {
            if(provider == 0) {
                Zendesk.initialize(
                        context,
                        chatKey,
                        LiveChatManager::onZendeskReady,
                        LiveChatManager::onZendeskError,
                        new DefaultMessagingFactory()
                );
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This function hides chat window.
     * IMP note - This function currently supports only LiveChatInc
     */
    public static boolean hideChatWindow() {
        try {
            // Every condition must hold: chat enabled in config, the LiveChatInc code 1, a window
            // already created by openChat, and that window currently shown. Returns true only when
            // a hide was requested, so any other provider always yields false.
            if (AppConfig.chatEnabled && provider == 1 && chatWindow != null && chatWindow.isShown()) {
                chatWindow.hideChatWindow();
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Escapes a value so it can be placed inside a single-quoted JavaScript string.
     */
    static String escapeJs(String value) {
        // Null becomes an empty string, as for a user who is not signed in.
        if (value == null) {
            return AppConstants.EMPTY_STRING;
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again; for example O'Neil becomes O\'Neil. '<' becomes \x3C so a value holding
        // </script> cannot end the surrounding script block, and line breaks become \n and \r
        // escapes because a raw newline cannot appear inside a single-quoted JavaScript string.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Fills the Tidio page template with the key, the signed-in user's details, a
     * toolbar-dependent colour and the selected language, storing the result in htmlContent.
     * Returns the EMPTY_STRING constant if any step throws.
     */
    private static String buildTidioHtml(String chatKey) {
        try {
            // The template is loaded only while htmlContent is empty. Once the placeholders have
            // been replaced, later calls find none left and return the text built the first time,
            // even if the user or the key has changed since.
            if(htmlContent.isEmpty()) {
                htmlContent = """
                        <html>
                         <head>
                          <meta name="viewport" content="width=device-width, shrink-to-fit=yes">
                          <style>
                           body {
                            padding: 0;
                            margin: 0;
                           }
                          </style>
                         </head>
                         <body>
                          <script src="https://code.tidio.co/{{chat_key}}.js"></script>
                          <script>
                           document.tidioIdentify = {
                            'distinct_id': '{{user_id}}',
                            'email': '{{mail}}',
                            'name': '{{name}}'
                           };
                          </script>
                          <script>
                           tidioChatApi.on('ready', function() {
                              window.webkit.messageHandlers.logging.postMessage('vjr_webview_loaded');
                              tidioChatApi.display(true);
                              tidioChatApi.open();
                              tidioChatApi.setColorPalette('{{color}}');
                              document.tidioChatLang = '{{language}}';
                              tidioChatApi.on('popUpHide', function() {
                               window.webkit.messageHandlers.logging.postMessage('vjr_webview_closed');
                              });
                          </script>
                         </body>
                        </html>""";
            }
            htmlContent = htmlContent.replace("{{chat_key}}", chatKey);
            // User fields go through escapeJs because they sit inside single-quoted JavaScript
            // strings; with no signed-in user all three placeholders become the EMPTY_STRING
            // constant.
            if(UserSession.getCurrentUser() != null){
                UserSession user = UserSession.getCurrentUser();
                htmlContent = htmlContent.replace("{{user_id}}", escapeJs(user.id));
                htmlContent = htmlContent.replace("{{mail}}", escapeJs(user.email));
                htmlContent = htmlContent.replace("{{name}}", escapeJs(user.name));
            }
            else{
                htmlContent = htmlContent.replace("{{user_id}}", AppConstants.EMPTY_STRING);
                htmlContent = htmlContent.replace("{{mail}}", AppConstants.EMPTY_STRING);
                htmlContent = htmlContent.replace("{{name}}", AppConstants.EMPTY_STRING);
            }
            // A light toolbar selects TOOLBAR_CONTENT_COLOR as the chat palette, otherwise
            // PRIMARY_COLOR; both branches set the language the same way.
            if(ViewUtils.isLightToolbar()) {
                htmlContent = htmlContent.replace("{{color}}", AppConstants.TOOLBAR_CONTENT_COLOR);
                htmlContent = htmlContent.replace("{{language}}", TranslationUtils.getSelectedLanguage());
            }
            else{
                htmlContent = htmlContent.replace("{{color}}", AppConstants.PRIMARY_COLOR);
                htmlContent = htmlContent.replace("{{language}}", TranslationUtils.getSelectedLanguage());
            }
            return htmlContent;
        }
        catch (Exception te){
            te.printStackTrace();
        }
        return AppConstants.EMPTY_STRING;
    }

    /**
     * Opens the chat for the current provider code. The Tidio, hosted page, richPanel and Shopify
     * Inbox branches return right after starting HTMLActivity, while Zendesk, LiveChatInc and
     * every other code reach the integration event logged at the end.
     */
    public static void openChat(Context context, Activity activity) {
        try {
            String chatUrl = "";
            // Check the type of chat provider
            if (provider == 0) {
                // Uses the Zendesk instance set up through initZendesk; any exception here is
                // caught by the outer handler and printed.
                Zendesk.getInstance().getMessaging().showMessaging(context);
            } else if (provider == 1) {
                // Open LiveChatInc
                String name = "", email = "";
                // Sent empty; name and email stay empty strings when nobody is signed in.
                HashMap<String, String> customParams = new HashMap<>();
                if (UserSession.getCurrentUser() != null) {
                    name = UserSession.getCurrentUser().name;
                    email = UserSession.getCurrentUser().email;
                }
                chatConfig = new ChatWindowConfiguration(chatKey, "", name, email, customParams);
                // Only the first call creates and initializes the window; later calls reuse it, so
                // the configuration built above does not reach an existing window.
                if (chatWindow == null) {
                    chatWindow = ChatWindowView.createAndAttachChatWindowInstance(activity);
                    chatWindow.setUpWindow(chatConfig);
                    chatWindow.initialize();
                }
                chatWindow.showChatWindow();
            } else if (provider == 2) {
                // Open Tidio
                Intent intent = new Intent(context, HTMLActivity.class);
                try {
                    // The filled page itself is passed as the html extra rather than as a url.
                    intent.putExtra("html", buildTidioHtml(chatKey));
                    intent.putExtra("title", "");
                    intent.putExtra("progresswheel_enabled", true);
                    intent.putExtra("hide_titlebar", true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Started even if putting an extra threw, in which case the intent lacks the
                // remaining extras.
                context.startActivity(intent);
                return;
            } else if (provider == 10 || provider == 7 || provider == 9 || provider == 3
                    || provider == 11 || provider == 12) {
                // Open the hosted chat page
                chatUrl = AppConstants.BASE_API_URL + "/v1/chat?appid=" + AppConstants.APP_ID;
                // Signed-in users get identity parameters: code 10 adds customerid and emailid,
                // and codes 3, 7, 9, 11 and 12 add name and emailid. For example, a user named Ann
                // under code 7 gets &name=Ann&emailid= followed by the email, appended as they
                // stand.
                if (UserSession.getCurrentUser() != null) {
                    if (provider == 10) {
                        chatUrl = chatUrl + "&customerid=" +
                                UserSession.getCurrentUser().id + "&emailid=" + UserSession.getCurrentUser().email;
                    } else if (provider == 7 || provider == 9 || provider == 3 || provider == 11 || provider == 12) {
                        chatUrl = chatUrl + "&name=" +
                                UserSession.getCurrentUser().name + "&emailid=" + UserSession.getCurrentUser().email;
                    }
                }
                Intent intent = new Intent(context, HTMLActivity.class);
                try {
                    intent.putExtra("url", chatUrl);
                    intent.putExtra("title", "");
                    intent.putExtra("progresswheel_enabled", true);
                    intent.putExtra("hide_titlebar", true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
                return;
            } else if (provider == 13 && !htmlContent.isEmpty()) {
                // Open richPanel
                Intent intent = new Intent(context, HTMLActivity.class);
                try {
                    // Shows whatever htmlContent already holds; this branch is taken only when it
                    // is non-empty, otherwise control falls through to the event log.
                    intent.putExtra("html", htmlContent);
                    intent.putExtra("title", AppConstants.EMPTY_STRING);
                    intent.putExtra("progresswheel_enabled", true);
                    intent.putExtra("hide_titlebar", true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
                return;
            } else if (provider == 14 && !pageUrl.isEmpty()) {
                Intent intent = new Intent(context, HTMLActivity.class);
                try {
                    // pageUrl is opened as given, with no user details appended.
                    intent.putExtra("url", pageUrl);
                    intent.putExtra("title", AppConstants.EMPTY_STRING);
                    intent.putExtra("progresswheel_enabled", true);
                    intent.putExtra("hide_titlebar", true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
                return;
            }
            // Logged at ERROR level for codes with no branch (4, 5, 6, 8 and -1), for richPanel or
            // Shopify Inbox without content, and also after the Zendesk and LiveChatInc branches,
            // which do not return.
            AppHelper.Companion.logIntegrationEvent(trackingAction, trackingCategory, 0, true,
                    AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING,
                     AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING,
                     LogLevel.ERROR, EventSource.BUSINESS_METRICS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a provider name, compared ignoring case, to its code; for example tidio or TIDIO gives
     * 2. An unknown name leaves provider unchanged, and a null name throws inside the try, where
     * the exception is printed.
     */
    public static void setProvider(String providerName){
        try{
            if(providerName.equalsIgnoreCase("zopim")){
                provider = 0;
            }
            else if(providerName.equalsIgnoreCase("livechatinc")){
                provider = 1;
            }
            else if(providerName.equalsIgnoreCase("tidio")){
                provider = 2;
            }
            else if(providerName.equalsIgnoreCase("freshchat")){
                provider = 3;
            }
            else if(providerName.equalsIgnoreCase("intercom")){
                provider = 4;
            }
            else if(providerName.equalsIgnoreCase("whatsapp")){
                provider = 6;
            }
            else if(providerName.equalsIgnoreCase("tawk")){
                provider = 7;
            }
            else if(providerName.equalsIgnoreCase("messenger")){
                provider = 5;
            }
            else if(providerName.equalsIgnoreCase("chatra")){
                provider = 8;
            }
            else if(providerName.equalsIgnoreCase("reamaze")){
                provider = 9;
            }
            else if(providerName.equalsIgnoreCase("gorgias")){
                provider = 10;
            }
            else if(providerName.equalsIgnoreCase("crisp")){
                provider = 11;
            }
            else if(providerName.equalsIgnoreCase("mobile_monkey")){
                provider = 12;
            }
            else if(providerName.equalsIgnoreCase("richpanel")){
                provider = 13;
            } else if(providerName.equalsIgnoreCase("shopifyInbox")){
                provider = 14;
            }
        }
        catch(Exception e) {
            e.printStackTrace();}
    }
}
