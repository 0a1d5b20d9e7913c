/*
 * Three stability levels: stable, plus separate FIR and IR unstable markers.
 */
package annotations

enum class Stability {
  STABLE,
  FIR_UNSTABLE,
  IR_UNSTABLE;
}
