package com.zenbetec.battgw.base;

/**
 * Base of the chat screen; it shares BaseActivity's hooks, title and event bus.
 */
public abstract class ChatBaseActivity extends BaseActivity {
}
