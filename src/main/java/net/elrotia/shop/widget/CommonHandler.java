/*
 * Handler that forwards each message to a callback held only through a weak reference, so queued
 * messages do not keep that callback reachable; messages arriving after it has been collected are
 * dropped.
 */
package net.elrotia.shop.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 带弱引用的处理消息的handler
 */
public class CommonHandler extends Handler {

    public WeakReference messageHandlerRef;

    public interface MessageHandler {
        public abstract void handleMessage(Message msg);
    }

    public CommonHandler(MessageHandler messageHandler) {
        super();
        messageHandlerRef = new WeakReference(messageHandler);
    }

    public CommonHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        messageHandlerRef = new WeakReference(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the callback has been garbage-collected.
        MessageHandler messageHandler = (MessageHandler) messageHandlerRef.get();
        if (messageHandler != null) {
            messageHandler.handleMessage(msg);
        }
    }
}
