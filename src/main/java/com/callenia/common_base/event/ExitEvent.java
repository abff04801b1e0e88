package com.callenia.common_base.event;

//退出
public class ExitEvent {
}
