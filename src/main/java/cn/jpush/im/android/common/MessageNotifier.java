/*
 * Turns incoming IM packets and sync records into messages, fetches their media, records them in
 * conversations, posts events on the event bus and shows one system notification per conversation.
 * The entry points build a message with MessageBuilder, then either start a media download whose
 * callback later enqueues the message, or enqueue it at once. enqueueMessage holds messages in
 * messageQueue until startMessageQueue has run, and processes them directly after that.
 * processMessage fetches missing group or user data, saves the record, posts an event and then
 * calls showNotification, which applies do-not-disturb, silence, option and rate-limit rules. Log,
 * intent and reflection text comes from the decoded string tables.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.AppContext;
import cn.jpush.im.android.UserSession;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.GroupInfo2;
import cn.jpush.im.android.conversation.MessageImpl;
import cn.jpush.im.android.conversation.UserInfoImpl;
import cn.jpush.im.android.conversation2.GroupInfoManager;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.conversation2.UserInfoManager;
import cn.jpush.im.android.callback.download.MediaDownloader;
import cn.jpush.im.android.callback.ConfigChecker;
import cn.jpush.im.android.callback.Logger;
import cn.jpush.im.android.callback.MessageBuilder;
import cn.jpush.im.android.protocol.im.PushMessageProto.MessagePacket;
import cn.jpush.im.android.protocol.im.SyncMessageProto.MessageData;
import cn.jpush.im.android.protocol.im.SyncMessageProto.SyncMessageInfo;
import cn.jpush.im.android.protocol.im.ReceiptProto.ReceiptState;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lazy singleton from getInstance; one instance shares the notification manager, the rate-limit
 * timestamp and the pending queue across all receive paths.
 */
public final class MessageNotifier {

	/**
	 * Created on first getInstance call under the class lock; the constructor needs
	 * AppContext.context to be set beforehand.
	 */
	private static MessageNotifier instance = null;
	/**
	 * Main decoded string table: log tags and messages, intent extra keys, notification texts and
	 * the names used for reflective calls, all looked up by index.
	 */
	private static final String[] STRINGS;
	private static final String[] QUEUE_STRINGS;
	private static final String[] CALLBACK_STRINGS;
	/**
	 * Despite its name, false means incoming messages are buffered in messageQueue and true means
	 * they are processed at once; startMessageQueue sets it to true and clearNotifications sets it
	 * back to false.
	 */
	private AtomicBoolean paused = new AtomicBoolean(false);
	private NotificationManager notificationManager;
	/**
	 * Time in milliseconds of the last notification allowed to use sound, vibration or lights;
	 * drives the five-second quiet window in showNotification.
	 */
	private long lastNotifyTime = 0;
	private ApplicationInfo appInfo;
	/**
	 * Buffers PendingMessage entries between enqueueMessage and the draining thread started by
	 * startMessageQueue.
	 */
	private MessageQueue messageQueue = new MessageQueue();

	// log, intent and reflection strings are stored XOR-encoded
	static {
		// Each table below is decoded once at class load with its own five-entry key, so the
		// indexes used elsewhere refer to the decoded arrays.
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "" };
		int[] key = { 40, 72, 45, 107, 67 };
		STRINGS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i], key);
		}

		String[] queueEncoded = { "", "" };
		int[] queueKey = { 76, 89, 116, 20, 26 };
		QUEUE_STRINGS = new String[queueEncoded.length];
		for (int i = 0; i < queueEncoded.length; i++) {
			QUEUE_STRINGS[i] = decode(queueEncoded[i], queueKey);
		}

		String[] callbackEncoded = { "", "" };
		int[] callbackKey = { 36, 86, 93, 44, 103 };
		CALLBACK_STRINGS = new String[callbackEncoded.length];
		for (int i = 0; i < callbackEncoded.length; i++) {
			CALLBACK_STRINGS[i] = decode(callbackEncoded[i], callbackKey);
		}
	}

	/**
	 * Applies key[i % 5] to each char in turn, so the key repeats every five chars; the result is
	 * interned so equal strings share one instance.
	 */
	private static String decode(String encoded, int[] key) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			chars[i] = (char) (key[i % 5] ^ chars[i]);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Holds a message together with the two flags it was enqueued with, so that processMessage
	 * later receives the same showNotify and saveRecord values.
	 */
	private final class PendingMessage {
		boolean showNotify;
		boolean saveRecord;
		public PendingMessage(MessageImpl message, boolean showNotify,
				boolean saveRecord) {
			this.message = message;
			this.showNotify = showNotify;
			this.saveRecord = saveRecord;
		}
		public MessageImpl message;
	}

	/**
	 * Gets the notification manager and, on API 26 and above, builds a channel object by
	 * reflection with id and name both set to STRINGS[15] and default importance, then registers
	 * it through a manager method looked up by name. Any reflection failure is printed and
	 * skipped, so construction still completes.
	 */
	private MessageNotifier() {

		notificationManager = (NotificationManager) AppContext.context
				.getSystemService(STRINGS[14]);
		String id = STRINGS[15];
		String name = STRINGS[15];
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			try {
				Class NotificationChannelClass = Class.forName(STRINGS[13]);
				Constructor  constructor = NotificationChannelClass.getConstructor(String.class,CharSequence.class,int.class);
				Object mChannel = constructor.newInstance(id, name, NotificationManager.IMPORTANCE_DEFAULT);
				Method createNotificationChannelMethod = notificationManager.getClass().getMethod(STRINGS[12],NotificationChannelClass);
				createNotificationChannelMethod.invoke(notificationManager,mChannel);
			}catch (NoSuchMethodException noSuchMethodException){
				noSuchMethodException.printStackTrace();
			}catch (IllegalAccessException illegalAccessException){
				illegalAccessException.printStackTrace();
			}catch (InvocationTargetException invocationTargetException){
				invocationTargetException.printStackTrace();
			}catch (ClassNotFoundException classNotFoundException){
				classNotFoundException.printStackTrace();
			}catch (InstantiationException instantiationException){
				instantiationException.printStackTrace();
			}
		}
		appInfo = AppContext.context.getApplicationInfo();
	}

	/**
	 * synchronized makes the null check and the creation atomic, so concurrent first calls end up
	 * with one instance.
	 */
	public synchronized static MessageNotifier getInstance() {
		if (instance == null) {
			instance = new MessageNotifier();
		}
		return instance;
	}

	/**
	 * Wraps the message in the event type that matches its conversation and posts it on the
	 * default bus.
	 */
	public static void postMessageEvent(int status, String msg, Message message) {
		EventBus.getDefault().post(generateMessageEvent(status, msg, message));
	}

	/**
	 * Chatroom messages get a ChatRoomMessageEvent holding a one-element list; every other case, a
	 * null message included, gets a plain MessageEvent.
	 */
	private static MessageBaseEvent generateMessageEvent(int status, String msg, Message message) {
		if (message != null && message.getTargetType() == ConversationType.chatroom) {
			return new ChatRoomMessageEvent(status, msg, Collections.singletonList(message));
		} else {
			return new MessageEvent(status, msg, message);
		}
	}

	/**
	 * Routes a ready message: while the queue has not been started it is buffered with its flags,
	 * and once started it is processed on the calling thread.
	 */
	private void enqueueMessage(MessageImpl message, boolean showNotify,
			boolean saveRecord) {
		if (!paused.get()) {
			Logger.debug(STRINGS[2], STRINGS[50]
					+ messageQueue.size);
			messageQueue.enqueue(new PendingMessage(message, showNotify,
					saveRecord));
		} else {
			Logger.debug(STRINGS[2], STRINGS[51]);
			processMessage(message, showNotify, saveRecord);
		}
	}

	/**
	 * Finishes a message after its media download and then hands it to enqueueMessage with the
	 * flags captured at construction.
	 */
	private final class MediaDownloadCallback extends DownloadCompletionCallback {
		private MessageImpl message;
		private boolean updateUnread = true;
		private boolean updateConversation = true;

		MediaDownloadCallback(MessageImpl msg, boolean showNotify,
				boolean saveRecord) {
			// The field defaults are overwritten here by the constructor arguments, so only these
			// arguments decide whether a notification is shown and whether the record is saved.
			super(false);
			message = msg;
			updateUnread = showNotify;
			updateConversation = saveRecord;
		}

		@Override
		public final void onComplete(int status, String desc, File file) {
			String targetId = message.getTargetID();
			ConversationType type = message.getTargetType();
			ConversationImpl conv = ConversationManager.getInstance()
					.getOrCreateConversation(type, targetId, message.getTargetAppKey());
			if (conv == null) {
				Logger.warn(CALLBACK_STRINGS[1], CALLBACK_STRINGS[0]);
				return;
			}
			if (!(message.getContent() instanceof CompoundContent)) {
				MessageStatus newStatus = MessageStatus.receive_success;
				// Status 0 means success: the downloaded file's path is stored on image or voice
				// content and persisted; any other status marks the message receive_fail. The
				// message is enqueued in both cases.
				if (status == 0) {
					switch (message.getContentType()) {
					case image:
						ImageContent imageContent = (ImageContent) message.getContent();
						imageContent.setLocalThumbnailPath(file.getAbsolutePath());
						break;
					case voice:
						VoiceContent voiceContent = (VoiceContent) message.getContent();
						voiceContent.setLocalPath(file.getAbsolutePath());
						break;
					default:
						break;
					}
					conv.updateMessageContent(message, message.getContent());
				} else {
					newStatus = MessageStatus.receive_fail;
				}
				// Status is changed only for received messages, so a message in the send direction
				// keeps its existing status.
				if (MessageDirect.receive == message.getDirect()) {
					conv.updateMessageStatus(message, newStatus);
				}
			}
			enqueueMessage(message, updateUnread, updateConversation);
		}
	}

	/**
	 * Returns true when a download was started, which tells the caller that the callback will
	 * enqueue the message; for content without downloadable media it returns false and the caller
	 * must enqueue the message itself.
	 */
	private boolean startMediaDownload(final MessageImpl message,
			final boolean showNotify, final boolean saveRecord,
			final boolean isLazyDownload) {
		boolean async = true;
		MediaDownloader downloader = new MediaDownloader();
		MediaDownloadCallback callback = new MediaDownloadCallback(message,
				showNotify, saveRecord);
		if (message.getContent() instanceof ImageContent) {
			ImageContent imgContent = (ImageContent) message.getContent();
			downloader.downloadImage(message, imgContent.getWidth(),
					imgContent.getHeight(), imgContent.getMediaID(), callback,
					isLazyDownload);
		} else if (message.getContent() instanceof VoiceContent) {
			downloader.downloadVoice(message,
					((VoiceContent) (message.getContent())).getMediaID(),
					callback, isLazyDownload);
		} else if (message.getContent() instanceof CompoundContent) {
			CompoundContent com = (CompoundContent) message.getContent();
			// Compound content runs its own auto-download and reports back through the same
			// callback.
			com.autoDownloadWhenMsgReceived(message, callback);
		} else {
			async = false;
		}
		return async;
	}

	/**
	 * Decides whether the message may raise a notification, builds the title and texts, and posts
	 * it under the conversation's id. Returns early while the app is stopped.
	 */
	private void showNotification(MessageImpl message) {
		if (AppContext.isStopped) {
			Logger.debug(STRINGS[2], STRINGS[35]);
			return;
		}

		String msgFrom = message.getTargetID();
		boolean isNoDisturb = false;
		boolean isGlobalNoDisturb = false;
		ConversationType type = message.getTargetType();
		// For single chats the sender key becomes target id plus app key; this key is compared
		// with the logged-in username further down.
		if (ConversationType.single == type) { // 单聊(决定isNoDisturb)
			msgFrom = message.getTargetID() + message.getTargetAppKey();
			if (1 == ((UserInfo) message.getTargetInfo()).getNoDisturb()) {
				isNoDisturb = true;
			}
		} else { // 群聊 如果群组是NoDisturb的话 那么不显示通知(决定isNoDisturb)
			if (1 == ((GroupInfo) message.getTargetInfo()).getNoDisturb()) {
				isNoDisturb = true;
			}
		}

		// 接口控制的(不通知状态)
		boolean displayNotification = true;
		if (message.getNotificationOptions() != null){
			displayNotification = message.getNotificationOptions().isShowNotification();
		}

		// A message whose sender key equals the current username produces no notification.
		boolean isMsgForMe = msgFrom.equals(AppContext.myUsername);

		if (1 == UserSession.getNotifyMode()) {
			isGlobalNoDisturb = true;
		}

		// the highest bit of the notify defaults marks silent mode
		boolean silence = (UserSession.getNotifyDefaults() & 0x80000000) != 0;

		boolean needShowCustom = true;
		// Custom-type messages notify only when notification options exist and have custom
		// notification enabled.
		if (ContentType.custom == message.getContentType()){
			if (message.getNotificationOptions() == null || !message.getNotificationOptions().isCustomNotficationEnabled()){
				needShowCustom = false;
			}
		}
		// 最终决定是否通知
		boolean needsNotify = !isGlobalNoDisturb && !isNoDisturb
				&& displayNotification && !isMsgForMe && !silence && needShowCustom;

		if (needsNotify) {
			long now = System.currentTimeMillis();
			int defaultNotify = UserSession.getNotifyDefaults();
			// Example: last audible notification at 10000 ms and now 13000 ms gives a gap of 3000,
			// which is under 5000, so this one is silent. lastNotifyTime is not moved, so messages
			// arriving every 3 s stay silent until 5 s have passed since the last audible one.
			if (Math.abs(lastNotifyTime - now) < 5 * 1000) {
				// if the last notification was shown less than 5s ago, clear
				// the default bits so no sound, vibration or light is used
				defaultNotify = 0;
			} else {
				lastNotifyTime = now;
			}
			Notification notification = null;
			String title;
			int unReadMsgCnt = 0;
			String titleExtra = "";
			ConversationImpl conversation = ConversationManager.getInstance()
					.getOrCreateConversation(message.getTargetType(),
							message.getTargetID(), message.getTargetAppKey());
			// Without a conversation nothing is built, notification stays null and nothing is
			// posted.
			if (conversation == null) {
				Logger.warn(STRINGS[2], STRINGS[23]);
			} else {
				unReadMsgCnt = conversation.getUnReadMsgCnt();
				UserInfoImpl fromUser = (UserInfoImpl) message.getFromUser();
				String fromName = message.getFromName();
				// fromName is kept only when it is non-empty and fromType is 1; otherwise a note
				// name is preferred. If no note name exists, an empty fromName falls back to the
				// user's display name, or to the sender id when there is no user object.
				if (TextUtils.isEmpty(fromName)
						|| message.getFromType().intValue() != 1) {
					if (fromUser != null && !TextUtils.isEmpty(fromUser.getNotename())) {
						fromName = fromUser.getNotename();
					} else if (TextUtils.isEmpty(fromName)) {
						if (fromUser != null) {
							fromName = fromUser.getDisplayName(false);
						} else {
							fromName = message.getFromID();
						}
					}
				}
				// The unread-count suffix is added only for two or more unread messages and is
				// formatted with a fixed Chinese locale.
				if (unReadMsgCnt > 1) {
					titleExtra = String.format(Locale.CHINA, STRINGS[36],
							unReadMsgCnt);
				}
				String convTitle = fromName;
				// Group titles prefer the group name, then the conversation title, then a fixed
				// fallback string.
				if (ConversationType.group == conversation.getType()) {
					GroupInfo2 info = (GroupInfo2) conversation.getTargetInfo();
					if (info != null && !TextUtils.isEmpty(info.getGroupName())) {
						convTitle = info.getGroupName();
					} else if (!TextUtils.isEmpty(conversation.getTitle())) {
						convTitle = conversation.getTitle();
					} else {
						convTitle = STRINGS[32];
					}
				}
				title = convTitle + titleExtra;
				String mainTxt;
				String tickerTxt;
				// Text priority: prompt messages show their prompt text; messages with custom
				// notification options use the option title and text, with the at-prefix added
				// when the user or everyone is mentioned; all other messages get a sender prefix
				// and a per-type phrase.
				if (ContentType.prompt == message.getContentType()) {
					mainTxt = ((PromptContent) message.getContent()).getPromptText();
					tickerTxt = mainTxt;
				} else if (message.getNotificationOptions() != null && message.getNotificationOptions().isCustomNotficationEnabled()){
					title = message.getNotificationOptions().getNotificationTitle();
					String atSomeBody = "";
					if (message.isAtMe() || message.isAtAll()){
						atSomeBody += message.getNotificationOptions().getNotificationAtPrefix();
					}
					Logger.debug(STRINGS[2], STRINGS[38]+message.isAtMe() + STRINGS[26]+ message.isAtAll() + STRINGS[33]+ message.getNotificationOptions().getNotificationAtPrefix());
					tickerTxt = atSomeBody + message.getNotificationOptions().getNotificationText();
					Logger.debug(STRINGS[2], STRINGS[30] + tickerTxt);
					mainTxt = tickerTxt;
				} else {
					String atPrefix = message.isAtMe() ? STRINGS[21] : "";
					// Mentioning everyone takes precedence over mentioning the user when choosing
					// the prefix placed before the sender name.
					String senderPrefix = (message.isAtAll() ? STRINGS[19] : atPrefix) + fromName + "";
					switch (message.getContentType()) {
					case voice:
						mainTxt = senderPrefix + STRINGS[29];
						tickerTxt = senderPrefix + STRINGS[27];
						break;
					case image:
						mainTxt = senderPrefix + STRINGS[28];
						tickerTxt = senderPrefix + STRINGS[42];
						break;
					case text:
						TextContent textContent = (TextContent) (message
								.getContent());
						tickerTxt = senderPrefix + textContent.getText();
						mainTxt = tickerTxt;
						break;
					case video:
						mainTxt = senderPrefix + STRINGS[31];
						tickerTxt = senderPrefix + STRINGS[25];
						break;
					case file:
						mainTxt = senderPrefix + STRINGS[44];
						tickerTxt = senderPrefix + STRINGS[18];
						break;
					case location:
						mainTxt = senderPrefix + STRINGS[45];
						tickerTxt = senderPrefix + STRINGS[39];
						break;
					default:
						mainTxt = senderPrefix + STRINGS[34];
						tickerTxt = senderPrefix + STRINGS[24];
						break;
					}
				}
				// 点击后的跳转页面
				Intent intent = new Intent(AppContext.context,
						IMReceiver.class);
				// The package category and the extras carry the target, app key, conversation type
				// and server message id to IMReceiver when the notification is tapped.
				intent.addCategory(AppContext.context.getPackageName());
				intent.putExtra(
						STRINGS[37],
						STRINGS[41]
					);
				intent.putExtra(STRINGS[43], message.getTargetID());
				intent.putExtra(STRINGS[22], message.getTargetAppKey());
				intent.putExtra(STRINGS[40], conversation.getType().toString());
				intent.putExtra(STRINGS[20], message.getServerMessageId());
				// The request code is the same hash used as the notification id, so each
				// conversation has one PendingIntent; FLAG_UPDATE_CURRENT replaces its extras with
				// those of the newest message.
				PendingIntent pi = PendingIntent.getBroadcast(
						AppContext.context,
						(message.getTargetID() + message.getTargetAppKey())
								.hashCode(), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				// Below API 11 the legacy Notification fields are set directly; from API 11 on a
				// Notification.Builder is used.
				if (android.os.Build.VERSION.SDK_INT < 11) {
					notification = new Notification();
					notification.setLatestEventInfo(AppContext.context, title,
							mainTxt, pi);
					notification.icon = appInfo.icon;
					notification.when = System.currentTimeMillis();
					notification.tickerText = tickerTxt;
					notification.flags = Notification.FLAG_AUTO_CANCEL;
				} else {

				Notification.Builder m_builder = new Notification.Builder(AppContext.context)
						.setContentTitle(title).setContentText(mainTxt)
						.setTicker(tickerTxt).setSmallIcon(appInfo.icon)
						.setLargeIcon(BitmapFactory.decodeResource(AppContext.context.getResources(), appInfo.icon))
						.setAutoCancel(true).setContentIntent(pi);

				String id = STRINGS[15];
				// On API 26 and above, a builder method named by STRINGS[46] is called by
				// reflection with the channel id the constructor registered; if the call fails,
				// the notification is still built without it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
					try {
						Method noSuchMethod = m_builder.getClass().getMethod(STRINGS[46],String.class);
						noSuchMethod.invoke(m_builder,id);
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch ( InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				// getNotification is used below API 16, where build is not available.
				if (android.os.Build.VERSION.SDK_INT < 16) {
					notification = m_builder.getNotification();
					} else {
					notification = m_builder.build();
					}
				}

				// notify defaults bits: 1 sound, 2 vibration, 4 lights
				if ((defaultNotify & 1) != 0) {
					notification.defaults |= Notification.DEFAULT_SOUND;
				}

				if ((defaultNotify & 2) != 0) {
					notification.defaults |= Notification.DEFAULT_VIBRATE;
				}

				if ((defaultNotify & 4) != 0) {
					notification.flags |= Notification.FLAG_SHOW_LIGHTS;
					notification.defaults |= Notification.DEFAULT_LIGHTS;
				}
			}

			if (notification != null) {
				// The notification is posted only while a session id exists, under the hash of
				// target id plus app key, so a newer message replaces the conversation's earlier
				// notification.
				if (UserSession.getSessionId() != 0) {
					notificationManager.notify(
							(message.getTargetID() + message.getTargetAppKey())
									.hashCode(), notification);
				}
			}
		}
	}

	/**
	 * Final step for every message, from the queue or direct: makes sure conversation metadata is
	 * being fetched, saves and announces the record if asked, then notifies for received messages.
	 * A null message, such as a batch with nothing to notify, is logged and ignored.
	 */
	private void processMessage(MessageImpl message, boolean showNotify,
			boolean saveRecord) {
		if (null == message) {
			Logger.info(STRINGS[2], STRINGS[11]);
			return;
		}
		ConversationImpl conv = ConversationManager.getInstance()
				.getOrCreateConversation(message.getTargetType(),
						message.getTargetID(), message.getTargetAppKey());
		if (null != conv) {
			switch (conv.getType()) {
			case group:
				long groupId;
				try {
					// Group conversations use a numeric target id; a non-numeric id aborts
					// processing, so the record is not saved and no notification is shown.
					groupId = Long.parseLong(conv.getTargetId());
				} catch (NumberFormatException e) {
					Logger.warning(STRINGS[2], STRINGS[10]);
					return;
				}
				GroupInfo2 groupInfo = GroupInfoManager.getInstance().getGroupInfo(groupId);
				// Unknown groups start a full info fetch; known groups without members start a
				// member fetch. Both run as background tasks and are not awaited.
				if (null == groupInfo) {
					new GetGroupInfoTask(groupId, null, false, false, false).execute();
				} else if (groupInfo.getMembers().isEmpty()) {
					new GetGroupMembersTask(groupId, false, true).execute();
				}
				break;
			case single:
				if (null == UserInfoManager.getInstance().getUserInfo(conv.getTargetId(),
						conv.getTargetAppKey())) {
					new GetUserInfoTask(conv.getTargetId(),
							conv.getTargetAppKey(), null, false, false, true).execute();
				}
				break;
			default:
				break;
			}
			if (saveRecord) {
				UserInfo fromUserInfo = message.getFromUser();
				if (null != fromUserInfo) {
					// A sender profile older than the one stamped on the message triggers a
					// refresh of the sender's info.
					if (message.getSenderUserInfoMTime() > fromUserInfo.getmTime()) {
						Logger.debug(STRINGS[2], STRINGS[8]);
						new GetUserInfoTask(
								fromUserInfo.getUserID(),
								null, true, false, false).execute();
					}
				}
				// Records the server id and create time on the conversation before posting
				// status-0 events to listeners.
				conv.addServerMessageId(message.getServerMessageId(), message.getCreateTime());
				postMessageEvent(0, STRINGS[9], message);
			}

			// Sent messages never notify, even when showNotify is true.
			if (showNotify && message.getDirect() == MessageDirect.receive) {
				showNotification(message);
			}
		} else {
			Logger.debug(STRINGS[2], STRINGS[7]);
		}
	}

	/**
	 * Online push path: only runs when the config flag STRINGS[49] is enabled, and otherwise
	 * returns null. The message is returned at once, while downloading and processing may still be
	 * pending.
	 */
	public final MessageImpl receiveMessage(MessagePacket packet,
			final boolean showNotify, final boolean saveRecord, int eventId) {
		if (ConfigChecker.isEnabled(STRINGS[49])) {
			String str = packet.getPayload().toStringUtf8();
			Logger.debug(STRINGS[2], STRINGS[48] + str);
			final MessageImpl message = (MessageImpl) MessageBuilder
					.fromPushMessage(packet, eventId);
			if (!startMediaDownload(message, showNotify, saveRecord, false)) {
				enqueueMessage(message, showNotify, saveRecord);
			}
			return message;
		} else {
			Logger.error(STRINGS[2], STRINGS[47]);
			return null;
		}
	}

	/**
	 * Sync path, gated by its own config flag: always saves the record and passes on the caller's
	 * notification choice.
	 */
	private MessageImpl prepareReceivedMessage(SyncMessageInfo sync,
			final boolean showNotify, int eventId) {
		if (ConfigChecker.isEnabled(STRINGS[0])) {
			MessageData data = sync.getMessageData();
			Logger.debug(STRINGS[2], STRINGS[5]
					+ data.getContent().toStringUtf8());
			Logger.debug(STRINGS[2], STRINGS[4]
					+ sync.getHeader().getSenderId() + STRINGS[3]
					+ sync.getHeader().getAppKey() + STRINGS[1]
					+ sync.getHeader().getMessageId());

			final MessageImpl message = (MessageImpl) MessageBuilder
					.fromSyncMessage(sync, eventId);

			if (!startMediaDownload(message, showNotify, true, false)) {
				enqueueMessage(message, showNotify, true);
			}
			return message;
		} else {
			Logger.error(STRINGS[2], STRINGS[6]);
			return null;
		}

	}

	/**
	 * Builds all messages of a group sync and processes only the last one. Returns null when the
	 * flag is disabled or building fails.
	 */
	public final Collection<MessageImpl> receiveGroupMessages(long groupId,
			List<SyncMessageInfo> syncs,
			Map<Long, ReceiptState> receiptStates, Collection<Long> tmpMsgIds, Collection<Long> roamingIds) {
		List<MessageImpl> msgs = null;
		if (ConfigChecker.isEnabled(STRINGS[17])) {
			msgs = MessageBuilder.buildMessages(groupId, syncs, receiptStates, tmpMsgIds, roamingIds);
			if (null == msgs) {
				return null;
			}
			MessageImpl toNotify = null;
			Object[] arr = msgs.toArray();
			// A non-empty tmpMsgIds marks a batch; only batches notify, and only at the last
			// element.
			boolean isBatch = !tmpMsgIds.isEmpty();
			for (int i = 0, len = arr.length; i < len; i++) {
				MessageImpl msg = (MessageImpl) arr[i];
				// remember the latest message that allows a notification
				if (msg.getNotificationOptions() == null || msg.getNotificationOptions().isShowNotification()) {
					toNotify = msg;
				}
				// Only the newest 20 messages are checked for auto-download. Example: with 25
				// messages, indexes 0 to 4 satisfy 25 - 20 > i and are skipped, and 5 to 24 ask
				// their content.
				boolean needsAutoDownload = len > 20 && len - 20 > i ? false
						: msg.getContent().needAutoDownloadWhenRecv();
				boolean isLast = len - 1 == i;
				if (needsAutoDownload) {
					// The last message's callback carries showNotify only for batches; every
					// download here is lazy and does not save the record again.
					startMediaDownload(msg, isBatch && isLast, false, true);
				} else if (isBatch && isLast) {
					// Enqueues the newest message that allows a notification, not necessarily the
					// last one; it may be null when no message allows one.
					enqueueMessage(toNotify, true, false);
				}
			}
		} else {
			Logger.error(STRINGS[2], STRINGS[16]);
		}
		return msgs;
	}

	/**
	 * Public entry that runs the full notification rules for a message that is already stored.
	 */
	public final void showNotificationIfNeeded(MessageImpl message) {
		if (message != null) {
			showNotification(message);
		}
	}

	/**
	 * Runs the push path on a Task thread with notifications off, the record saved and event id 0.
	 */
	public final void sendMessageAsync(final MessagePacket packet) {
		Task.submit(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				receiveMessage(packet, false, true, 0);
				return null;
			}
		});
	}

	/**
	 * Runs the sync path on a Task thread with notifications enabled.
	 */
	public final void receiveMessageAsync(final SyncMessageInfo syncMessage,
			final int eventId) {
		Task.submit(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				prepareReceivedMessage(syncMessage, true, eventId);
				return null;
			}
		});
	}

	/**
	 * Removes the conversation's notification with the same target id plus app key hash used when
	 * posting; null arguments do nothing.
	 */
	public final void cancelNotification(String targetID, String targetAppKey) {
		if (targetID != null && targetAppKey != null) {
			notificationManager.cancel((targetID + targetAppKey).hashCode());
		}
	}

	/**
	 * Removes all notifications and returns to buffering mode, dropping every message still
	 * waiting in the queue.
	 */
	public final void clearNotifications() {
		notificationManager.cancelAll();
		paused.set(false);
		messageQueue.clear();
	}

	/**
	 * Switches to direct processing and drains the buffered messages on a new thread; messages
	 * arriving during the drain go straight to processMessage on their own threads.
	 */
	public final void startMessageQueue() {
		paused.set(true);
		if (paused.get()) {
			Logger.debug(STRINGS[2], STRINGS[52]
					+ messageQueue.size);
			new Thread(new Runnable() {
				@Override
				public final void run() {
					while (messageQueue.hasMessages()) {
						Logger.debug(QUEUE_STRINGS[1], QUEUE_STRINGS[0]
								+ messageQueue.size);
						PendingMessage pending = (PendingMessage) messageQueue.dequeue();
						processMessage(pending.message, pending.showNotify,
								pending.saveRecord);
					}
				}
			}).start();
		}
	}

}
