/*
 * Carries no data; only its type tells a receiver anything.
 */
package com.callenia.common_base.event;

public class FinishEvent {
}
