// Stand-in for Rong push's PushType (not served): which push channel delivered a message.
package io.rong.push;

public enum PushType {
    RONG
}
