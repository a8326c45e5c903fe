package brush

/** Suppliers that read [spec]'s alpha, or yield [spec] itself. */
fun styleSuppliers(spec: BrushSpec): Array<() -> Any> = arrayOf({ spec.alphaValue() }, { spec })
