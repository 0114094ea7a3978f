/*
 * Synchronous contract where each request yields one response, returned directly to the caller.
 */
package ai.yda.framework.channel.core;

public interface Channel<REQUEST, RESPONSE> {
  RESPONSE processRequest(REQUEST request);
}
