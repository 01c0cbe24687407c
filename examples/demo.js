XGCONF.files.length
XGCONF.open("demo/none.cfg")
app = XGCONF.open("demo/app.cfg")
board = XGCONF.open("demo/board.cfg")
[String(app), board.name, XGCONF.files.join()].join()
task = app.om["demo.os.Task"]
task.children.join()
t0 = task.task0
var v = "currentvalue"
[task.defaultStackSize.getPropertyValue(v) + 1, t0.priority.getPropertyValue(v), t0.vital.getPropertyValue(v), task.name].join()
app.remove(task.defaultStackSize)
task.defaultStackSize.value = 4096
task.idleName.value = task.idleName.getPropertyValue(v) + "2"
t0.vital.value = !t0.vital.getPropertyValue(v)
app.om["demo.os.Clock"].tickPeriod.value = 0.25
board.useModule(task)
c = app.create(task); c.dispose(); c.instance + ":" + task.children.join()
c = app.create(task); c.commit(); c.instance
app.remove(t0); app.remove(app.om["demo.os.Clock"]); app.om.root.children.join() + ":" + task.children.join()
app.undo(); app.undo(); app.undo(); app.redo(); app.om.root.children.join() + ":" + task.children.join()
board.om.root.children.join()
var Files = java.nio.file.Files, f = java.nio.file.Path.of(java.lang.System.getProperty("console.project"), "app.cfg")
Files.writeString(f, ""); app.refresh(); app.om.root.children.join()
app.save(); Files.writeString(f, Files.readString(f) + "var Timer = xdc.useModule('demo.hal.Timer');\n"); app.refresh(); app.om.root.children.join()
app.om["demo.os.Clock"].tickPeriod.value = 9; app.close(); XGCONF.files.join()
board.undo(); board.save()
