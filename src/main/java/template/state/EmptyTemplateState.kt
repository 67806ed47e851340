/*
 * Holds no data; as a plain class, its instances compare by identity.
 */
package template.state

class EmptyTemplateState
