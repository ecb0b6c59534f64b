package com.special.synthesize.layer.blayer.assist

/** Stand-in for the outside base library's info type; the project only names it as a type argument. */
open class BaseInfo
