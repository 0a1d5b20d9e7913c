package wheel

import com.symero.spi.model.NodelInfo

/** One slice of the wheel: its place, clockwise from the top, and the prize written on it. */
data class WheelSector(val index: Int, val prize: NodelInfo)
