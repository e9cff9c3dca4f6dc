package com.velroto.android.common;

/**
 * Base of detail screens; the contract is BaseActivity's.
 */
public abstract class BaseDetailActivity extends BaseActivity {
}
