/*
 * Empty class: declares no fields, constants or methods.
 */
package app.ixvaza;

public class IxvaZaConstants {
}
