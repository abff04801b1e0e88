package com.callenia.component_main.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_main.contract.IMainContract;

public class MainModel extends DefaultDisposablePoolImpl implements IMainContract.Model {
}
