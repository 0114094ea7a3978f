/*
 * Declares a one-call contract that turns one request into one response.
 */
package ai.yda.framework.core.assistant;

public interface Assistant<REQUEST, RESPONSE> {

  RESPONSE assist(REQUEST request);
}
