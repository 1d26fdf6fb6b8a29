/*
 * Data-free event; only its class distinguishes it from others.
 */
package com.tordator.event;

public class ShowFilterEvent {

}
